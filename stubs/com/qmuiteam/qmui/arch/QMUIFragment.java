/* Stand-in for QMUI arch's QMUIFragment: a Fragment whose view comes from onCreateView(), started and popped through
 * its QMUIFragmentActivity; onLastFragmentFinish() says what follows the last fragment. There is no swipe-back
 * gesture here, so the drag hooks are only overridden, never consulted. */
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class QMUIFragment extends Fragment {

    public QMUIFragment() {
        QMUISwipeBackActivityManager.getInstance();
    }

    protected abstract View onCreateView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof QMUIFragmentActivity && ((QMUIFragmentActivity) activity).getCurrentFragment() == this) {
            QMUILatestVisit.record(activity);
        }
    }

    public Object onLastFragmentFinish() {
        return null;
    }

    protected boolean canDragBack() {
        return true;
    }

    protected boolean canDragBack(Context context, int dragDirection, int moveEdge) {
        return canDragBack();
    }

    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        return 0;
    }

    public void startFragment(QMUIFragment fragment) {
        ((QMUIFragmentActivity) requireActivity()).startFragment(fragment);
    }

    protected void popBackStack() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof QMUIFragmentActivity) {
            ((QMUIFragmentActivity) activity).popBackStack();
        } else {
            activity.onBackPressed();
        }
    }
}
