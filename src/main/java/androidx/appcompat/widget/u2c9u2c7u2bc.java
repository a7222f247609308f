package androidx.appcompat.widget;

/**
 * State of the Mintegral rewarded video on the authorization screen: ˌˇˑ the activity, ᵔיʾ whether another
 * network follows, ᐧʻˁ closed (failed, fall back), ˡˏˎ the video handler.
 */
public class u2c9u2c7u2bc {
    public Object ˌˇˑ;
    public boolean ᵔיʾ;
    public boolean ᐧʻˁ;
    public Object ˡˏˎ;
}
