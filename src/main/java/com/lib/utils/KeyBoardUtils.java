/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager, and detects keyboard
 * visibility changes from the height of the window's visible area. keyBoardListen registers a
 * global layout listener on the decor view that compares each new visible height with a stored
 * baseline and calls KeyBoardChangeListener on large changes.
 */
package com.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {
    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    public static void showKeyboard(View mEditText) {
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus first so the keyboard opens for it.
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        View v = activity.getCurrentFocus();
        // Falls back to a new View so getWindowToken is not called on null.
        if (v == null) {
            v = new View(activity);
        }
        InputMethodManager iMM = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        iMM.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param mEditText 输入框
     */
    public static void hideKeyboard(View mEditText) {
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏或者显示软键盘
     */
    public static void toggleSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    /**
     * 软键盘监听
     */
    public static void keyBoardListen(final Activity context, final KeyBoardChangeListener listener) {
        //获取最外层的根视图
        final View rootView = context.getWindow().getDecorView();
        //监听 视图树 的变化
        final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Baseline visible height, zero until the first layout pass.
            int rootViewVisibleHeight;

            @Override
            public void onGlobalLayout() {
                //拿到当前根视图的高度
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                //这个可见高度
                int currentRootViewVisibleHeight = rect.height();
                //UI 高度是不会变的，第一次初始化的时候赋值
                System.out.println("" + currentRootViewVisibleHeight);
                // The first pass only records the baseline and fires no callback.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = currentRootViewVisibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以不看
                if (rootViewVisibleHeight == currentRootViewVisibleHeight) {
                    return;
                }
                //根视图显示高度变小超过 200 ， 可以看作软键盘显示
                if (rootViewVisibleHeight - currentRootViewVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyBoardShow();
                    }
                    //将当前可见的高度，变成总高度
                    rootViewVisibleHeight = currentRootViewVisibleHeight;
                    return;
                }
                //根视图显示高度变大超过 200 ， 可以看作软键盘隐藏
                if (currentRootViewVisibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyBoardHide();
                    }
                    //将当前可见的高度，变成总高度
                    rootViewVisibleHeight = currentRootViewVisibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * 软键盘的显示与隐藏的 监听
     */
    public interface KeyBoardChangeListener {
        void onKeyBoardShow();

        void onKeyBoardHide();
    }

}
