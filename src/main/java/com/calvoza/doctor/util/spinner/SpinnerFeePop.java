/*
 * Shows a drop-down list of cost fields under a TextView and writes the chosen item's name back
 * into that TextView. Callers fill the list with setData and then call showPopupWindow. Each call
 * to showPopupWindow switches the TextView to its open look, builds a new popup with a
 * RecyclerView, and passes item clicks to the optional SpinnerFeeListener. When the popup is
 * dismissed, the dismiss listener restores the closed background and arrow, so the open and closed
 * looks follow the popup's lifetime.
 */
package com.calvoza.doctor.util.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SpinnerFeeAdapter;
import com.calvoza.doctor.model.DrugRomBean;

import java.util.ArrayList;
import java.util.List;

public class SpinnerFeePop {
    private Context mContext;
    private TextView                  mTextView;
    private       SpinnerFeeListener  spinnerFeeListener;
    /**
     * This list is handed to the adapter as the same instance, and setData replaces its contents
     * in place instead of swapping the reference.
     */
    private List<DrugRomBean.CostFieldsBean> mData     = new ArrayList<>();

    public SpinnerFeePop(Context context, TextView mTextView) {
        this.mContext = context;
        this.mTextView = mTextView;
    }

    public void setData(List<DrugRomBean.CostFieldsBean> list) {
        // Clearing before adding makes each call replace the earlier items rather than append to
        // them, and passing a null list throws in addAll.
        mData.clear();
        mData.addAll(list);
    }

    public void showPopupWindow() {
        mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner_top));
        tvSetImg(mTextView, R.drawable.icon_pull_up);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.spinner_pharmacy_list, null);
        // getWidth returns 0 until the TextView has been laid out, so the popup matches the
        // TextView's width only when shown after layout.
        int width = mTextView.getWidth();
        PopupWindow popupWindow = new PopupWindow(contentView,
                width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_spinner_border));
        popupWindow.showAsDropDown(mTextView);
        // This listener is registered after showing, and it runs on every later dismissal,
        // including the one caused by an item click.
        popupWindow.setOnDismissListener(new SpinnerFeePop.PopupDismissListener());

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_spinner_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SpinnerFeeAdapter adapter = new SpinnerFeeAdapter(new SpinnerFeeAdapter.MyItemClickListener() {
            @Override
            public void onClick(View view) {
                // The item view's tag must hold its Integer index into mData, because a null tag
                // would throw on unboxing.
                int position = (int) view.getTag();
                mTextView.setText(mData.get(position).getName());
                // The popup is dismissed before the listener is notified, so by the time the
                // listener runs the closed look is already restored.
                popupWindow.dismiss();
                if (spinnerFeeListener != null) {
                    spinnerFeeListener.getSelect(mData.get(position));
                }
            }
        }, mData);
        recyclerView.setAdapter(adapter);

    }

    public interface SpinnerFeeListener {
        void getSelect(DrugRomBean.CostFieldsBean item);
    }

    public void setSpinnerFeeListener(SpinnerFeeListener spinnerFeeListener) {
        this.spinnerFeeListener = spinnerFeeListener;
    }

    /**
     * setCompoundDrawables draws only drawables that have bounds, so the bounds are set to the
     * drawable's minimum size and the icon goes on the right.
     */
    private void tvSetImg(TextView tv, int id) {
        Drawable mDrawable = mContext.getResources().getDrawable(id);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, mDrawable, null);
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_im_advice_type_u));
            tvSetImg(mTextView, R.drawable.icon_pull_down);
        }
    }

}
