/*
 * Both start and stop ignore a null view or drawable and only act when the drawable is an
 * AnimationDrawable; the resource overload sets the image first.
 */
package com.lib.utils;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

/**
 * 启动或停止 ImageView 中的帧动画（AnimationDrawable）
 */
public class FrameAnimUtils {

	public static void startAnim(ImageView view) {
		if (view == null || view.getDrawable() == null) {
			return;
		}

		if (view.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) view.getDrawable()).start();
		}
	}

	public static void startAnim(ImageView view, int resId) {
		if (view == null) {
			return;
		}
		// The resource must inflate to an AnimationDrawable, because the drawable is cast without
		// a check.
		view.setImageResource(resId);

		((AnimationDrawable) view.getDrawable()).start();
	}

	public static void stopAnim(ImageView view) {
		if (view == null || view.getDrawable() == null) {
			return;
		}

		if (view.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) view.getDrawable()).stop();
		}
	}

}
