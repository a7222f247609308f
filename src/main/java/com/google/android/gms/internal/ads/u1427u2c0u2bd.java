package com.google.android.gms.internal.ads;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import status.StatusViewBinding;

/**
 * View binding of fragment_acc_signed_in: ʳˋˑ buy, ˏʽˀ delete, ʲʴʾ sign out, ʽˇʾ content layout, ʲʹ status;
 * texts ˏˆˉ account (desc 1), ᵔʻˏ notice (desc 2), ʾˁʴ desc 2_2, ˆיʾ desc 2_3, ʲˇʴ payment (desc 3),
 * ˊʾˌ desc 4.
 */
public final class u1427u2c0u2bd {

    public final Object ʳˋˑ, ˏʽˀ, ʲʴʾ, ʽˇʾ, ʲʹ, ˏˆˉ, ᵔʻˏ, ʾˁʴ, ˆיʾ, ʲˇʴ, ˊʾˌ;

    public u1427u2c0u2bd(ConstraintLayout root, Button buy, Button delete, TextView desc1, TextView desc2,
                         TextView desc22, TextView desc23, TextView desc3, TextView desc4, ConstraintLayout accLayout,
                         Button signOut, StatusViewBinding status) {
        ʳˋˑ = buy;
        ˏʽˀ = delete;
        ˏˆˉ = desc1;
        ᵔʻˏ = desc2;
        ʾˁʴ = desc22;
        ˆיʾ = desc23;
        ʲˇʴ = desc3;
        ˊʾˌ = desc4;
        ʽˇʾ = accLayout;
        ʲʴʾ = signOut;
        ʲʹ = status;
    }
}
