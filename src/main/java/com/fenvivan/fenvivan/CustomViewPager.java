package com.fenvivan.fenvivan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Both touch hooks return false, so swiping never changes pages. Pages must be switched in code.
 */
public class CustomViewPager extends ViewPager {

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Chặn logic của ViewPager, không cho phép swipe

        return false;

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Không cho ViewPager capture touch events

        return false;

    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
