/*
 * Starts one-shot view animations: the two shake methods load animation resources from the common
 * module and play them on the given view, and rotate drives the view's rotation property through
 * the given angles.
 */
package com.elmetec.live.common.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elmetec.live.common.R;

public class AnimationUtil {


    public static void shakeLeftToRight(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_left_to_right);
        view.startAnimation(animation);
    }

    /**
     * The values are angles in degrees, visited in order; a single value animates from the view's
     * current rotation to it.
     */
    public static void rotate(View view, float... values) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", values);
        rotate.start();
    }

    public static void shakeTopToBottom(Context context, View view){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_top_to_bottom);
        view.startAnimation(animation);
    }
}
