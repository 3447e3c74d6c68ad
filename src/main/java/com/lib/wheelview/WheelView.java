/*
 * Draws a list of strings as a vertical wheel with 40 dp rows and room for five of them. Its state
 * is the current index, a pixel drag offset and the last touch y. A touch move adds to the offset
 * and redraws. On lift, the offset is rounded to whole rows and passed to setCurrentItem, which
 * clamps the index, zeroes the offset and notifies listeners. onDraw places every item relative to
 * the middle row plus the offset.
 */
package com.lib.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: five rows show, the middle one is the current item. Dragging
 * turns the wheel and it settles on the nearest item; listeners hear every change.
 */
public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();
    private List<String> mItems = new ArrayList<>();
    private int mCurrent;
    /**
     * Pixels dragged since the current item was set, positive when the finger moved down; onDraw
     * adds it to every row's y.
     */
    private float mOffset;
    /**
     * Y of the previous touch event, so each move adds only the step made since then.
     */
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        // The list is kept as passed, not copied.
        mItems = items;
        // Resets the wheel to the first item. Listeners hear it only if the index was not already
        // 0. With an empty list the old index stays.
        setCurrentItem(0);
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setCurrentItem(int index) {
        if (mItems.isEmpty()) return;
        // Clamps the index into range: with 5 items, 7 becomes 4 and -2 becomes 0.
        int item = Math.max(0, Math.min(index, mItems.size() - 1));
        int old = mCurrent;
        mCurrent = item;
        // Zeroing the offset puts the new item exactly in the middle row.
        mOffset = 0;
        invalidate();
        // Listeners run only on a real change and after the new index is stored, so getCurrentItem
        // inside a listener already returns the new value.
        if (old != item) {
            for (OnWheelChangedListener listener : mListeners) listener.onChanged(this, old, item);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    private float itemHeight() {
        // 40 dp in pixels. Measuring, drawing and the rounding on lift all use it, so the rows
        // stay aligned.
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for a height of five rows (200 dp). resolveSize caps this at the parent's
        // limit under AT_MOST and replaces it under EXACTLY. The width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps parent views, such as scrolling containers, from taking over the gesture
                // once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the vertical step since the last event; the wheel follows the finger with
                // no limit until the finger lifts.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down (positive offset) moves to earlier items.
                setCurrentItem(mCurrent - Math.round(mOffset / itemHeight()));
                // This reset is needed because setCurrentItem returns early on an empty list
                // without zeroing the offset. For the rounding above: 90 px on 120 px rows rounds
                // 0.75 to 1, one item earlier, while 50 px rounds to 0 and snaps back.
                mOffset = 0;
                invalidate();
                return true;
        }
        // Other actions go to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setTextSize(h * 0.45f);
        for (int i = 0; i < mItems.size(); i++) {
            // Item i sits (i - mCurrent) rows from the centre, shifted by the drag: with 120 px
            // rows, current item 2 and an offset of 30, item 3 is drawn 150 px below the centre.
            float y = centerY + (i - mCurrent) * h + mOffset;
            // Skips rows lying more than one row outside the view.
            if (y < -h || y > getHeight() + h) continue;
            // Whichever row is within half a row of the centre gets the selected color, so the
            // highlight moves during a drag before the current item changes.
            boolean selected = Math.abs(y - centerY) < h / 2;
            mPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // ascent is negative, so subtracting half of descent + ascent lowers the baseline and
            // centres the glyphs on y.
            canvas.drawText(mItems.get(i), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        // Two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mPaint);
    }
}
