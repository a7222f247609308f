package com.google.android.gms.internal.ads;

/**
 * View binding of fragment_acc_authorization (the int is the merge tag its caller passes): ʳˋˑ buttons layout,
 * ʲʴʾ create, ʾˁʴ demo, ᵔʻˏ ˆיʾ ˊʾˌ ʲˇʴ ˏˆˉ descriptions 1-5, ʽˇʾ content layout, ˏʽˀ sign in, ʲʹ sign out,
 * ʹˀᐧ status.
 */
public final class u2b9u2bfu5d9 {
    public Object ʳˋˑ, ʲʴʾ, ʾˁʴ, ᵔʻˏ, ˆיʾ, ˊʾˌ, ʲˇʴ, ˏˆˉ, ʽˇʾ, ˏʽˀ, ʲʹ, ʹˀᐧ;

    public u2b9u2bfu5d9(int tag) {
    }
}
