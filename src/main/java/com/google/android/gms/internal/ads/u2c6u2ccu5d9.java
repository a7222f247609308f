package com.google.android.gms.internal.ads;

/**
 * View binding of fragment_acc_details: ʳˋˑ activate, ʲʴʾ deactivate, ʾˁʴ delete, ʽˇʾ sign out, ᵔʻˏ ˆיʾ
 * descriptions 1-2, ˏˆˉ empty list text, ˊʾˌ content layout, ʲˇʴ device list, ˏʽˀ status.
 */
public final class u2c6u2ccu5d9 {
    public Object ʳˋˑ, ʲʴʾ, ʾˁʴ, ʽˇʾ, ᵔʻˏ, ˆיʾ, ˏˆˉ, ˊʾˌ, ʲˇʴ, ˏʽˀ;
}
