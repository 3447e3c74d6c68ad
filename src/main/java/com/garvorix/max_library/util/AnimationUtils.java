/*
 * Starts an endless top-to-bottom sweep on a view and returns the animation so the caller can stop
 * it.
 */
package com.garvorix.max_library.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    /** Moves the scan line from the top to the bottom of its frame, over and over. */
    public static Animation startScanAnimation(View view, int durationMs) {
        // X never moves, and Y runs from 0 to 95% of the parent's height, for example 0 to 380 px
        // in a 400 px frame, so the line stops short of the bottom edge.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.95f);
        animation.setDuration(durationMs);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        return animation;
    }
}
