package com.lib.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The rounded background of a round view: fill colour, 1dp stroke colour and a corner radius of
 * half the view's height (pill shape). It replaces the view's background at the first colour set.
 */
public class RoundViewDelegate {
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();

    RoundViewDelegate(View view) {
        this.mView = view;
    }

    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        apply();
    }

    public void setStrokeColor(int color) {
        mBackground.setStroke(Math.max(1, Math.round(mView.getResources().getDisplayMetrics().density)), color);
        apply();
    }

    private void apply() {
        mBackground.setCornerRadius(mView.getHeight() / 2f);
        if (mView.getBackground() != mBackground) mView.setBackground(mBackground);
        mView.invalidate();
    }

    void onLayout() {
        mBackground.setCornerRadius(mView.getHeight() / 2f);
    }
}
