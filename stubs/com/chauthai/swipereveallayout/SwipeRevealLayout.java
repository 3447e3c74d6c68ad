// Stand-in for the swipe-reveal library's SwipeRevealLayout (com.chauthai.swipereveallayout): a
// FrameLayout whose last child (the main view) slides left when opened, uncovering the first
// child (the secondary view, e.g. a delete button), and slides back when closed.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private boolean mIsOpened;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return mIsOpened;
    }

    /**
     * What a swipe to the left does. The slide is not animated here.
     */
    public void open(boolean animation) {
        mIsOpened = true;
        getChildAt(getChildCount() - 1).setTranslationX(-getChildAt(0).getWidth());
    }

    /**
     * The flag is ignored and the main view snaps back at once, where the library animates the
     * close when it is true.
     */
    public void close(boolean animation) {
        mIsOpened = false;
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
    }
}
