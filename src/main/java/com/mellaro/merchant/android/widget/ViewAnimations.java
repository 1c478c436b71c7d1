/*
 * Shows or hides a view by fading its alpha or by a circular clip centred at the middle of its
 * right edge. The fades run on the ViewCompat property animator and leave the view opaque once
 * they finish. The circular ones build a framework Animator, use the default duration for zero or
 * less, and start it at once.
 */
package com.mellaro.merchant.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * View Animation.
 */
public class ViewAnimations {

    /**
     * Milliseconds. The circular helpers also use it when a caller passes zero or less.
     */
    public static final int DEFAULT_DURATION = 500;

    public static void fadeIn(View target) {
        fadeIn(target, DEFAULT_DURATION);
    }

    /**
     * The view is made visible and transparent first, so the fade always starts from zero.
     * Clearing the listener stops one left by fadeOut on this view's animator from hiding the view
     * at the end.
     */
    public static void fadeIn(View target, int duration) {
        target.setVisibility(View.VISIBLE);
        target.setAlpha(0f);
        ViewCompat.animate(target).alpha(1f).setDuration(duration).setListener(null);
    }


    /**
     * 渐变消失
     * @param target
     */
    public static void fadeOut(View target) {
        fadeOut(target, DEFAULT_DURATION);
    }

    public static void fadeOut(final View target, int duration) {
        ViewCompat.animate(target).alpha(0f).setDuration(duration).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                view.setDrawingCacheEnabled(true);
            }

            @Override
            public void onAnimationEnd(View view) {
                // Alpha is reset after hiding, so a later plain setVisibility(VISIBLE) shows the
                // view opaque.
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                view.setDrawingCacheEnabled(false);
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        });
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void revealIn(View target, int duration, AnimatorListenerAdapter listener) {
        // E.g. a 300x200 view: centre (300,100) and radius hypot(300,100) ≈ 316, which reaches the
        // far left corners. The circle shrinks from that radius to 0, and visibility is left
        // alone.
        int cx = target.getWidth();
        int cy = target.getHeight() / 2;

        float finalRadius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(target, cx, cy, finalRadius, 0);
        anim.addListener(listener);

        if (duration > 0)
            anim.setDuration(duration);
        else
            anim.setDuration(DEFAULT_DURATION);

        anim.start();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void revealIn(View target, AnimatorListenerAdapter listener) {
        revealIn(target, DEFAULT_DURATION, listener);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void revealOut(View target) {
        revealOut(target, DEFAULT_DURATION);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void revealOut(View target, int duration) {
        int cx = target.getWidth();
        int cy = target.getHeight() / 2;

        float initialRadius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(target, cx, cy, 0, initialRadius);
        if (duration > 0)
            anim.setDuration(duration);
        else
            anim.setDuration(DEFAULT_DURATION);

        // The view is made visible before start so the circle growing from 0 can be seen.
        target.setVisibility(View.VISIBLE);
        anim.start();
    }
}
