/*
 * A NestedScrollView that forwards every scroll change to one listener and, while scrolling down,
 * calls onLoadMore whenever the viewport's bottom reaches the end of its first child.
 */
package com.calvoza.doctor.view.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view around a list that reports its scrolling and asks for more when it reaches the
 * bottom.
 */
public class RecycerLoadMoreScrollView extends NestedScrollView {
    private ScrollViewListener scrollViewListener;

    public RecycerLoadMoreScrollView(Context context) {
        super(context);
    }

    public RecycerLoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener the bottom check is skipped as well.
        if (scrollViewListener == null) return;
        scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        View content = getChildAt(0);
        // E.g. a 2000px child in an 800px view counts as at the bottom once y reaches 1200; only
        // downward moves count, and each further one there calls onLoadMore again.
        if (content != null && y > oldy && y + getHeight() >= content.getMeasuredHeight()) {
            scrollViewListener.onLoadMore();
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(RecycerLoadMoreScrollView scrollView, int x, int y, int oldx, int oldy);

        void onLoadMore();
    }
}
