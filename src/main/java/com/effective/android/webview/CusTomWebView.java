/*
 * Extends X5JsWebView so it can report when the page's content height changes. After each draw,
 * onDraw compares the current content height with the last one it saw. When they differ, it stores
 * the new height and notifies the optional listener.
 */
package com.effective.android.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CusTomWebView extends X5JsWebView {
    private OnContentChangeListener mOnContentChangeListener;
    /**
     * Starts at 0, so the first draw with a non-zero content height notifies the listener.
     */
    private int lastContentHeight;

    public CusTomWebView(Context context) {
        super(context);
    }

    public CusTomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusTomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One notification per change. For example, if the height goes from 0 to 1200, the
        // listener is called once, and later draws at 1200 stay silent until the height changes
        // again.
        if (getContentHeight() != lastContentHeight) {
            lastContentHeight = getContentHeight();
            if (null != mOnContentChangeListener) {
                mOnContentChangeListener.onContentChange();
            }
        }
    }

    public void setOnContentChangeListener(OnContentChangeListener l) {
        this.mOnContentChangeListener = l;
    }

    public interface OnContentChangeListener {
        void onContentChange();
    }
}
