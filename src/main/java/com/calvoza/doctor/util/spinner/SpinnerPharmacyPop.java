/*
 * Shows a drop-down list of pharmacies under a TextView and writes the chosen pharmacy's name into
 * it. setData fills the list, and then showPopupWindow switches the TextView to its open look.
 * Each call builds a new fixed-height popup with a RecyclerView and passes item clicks to the
 * optional SpinnerPharmacyListener. When the popup is dismissed, the inner listener restores the
 * closed background and down arrow.
 */
package com.calvoza.doctor.util.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SpinnerPharmacyAdapter;
import com.calvoza.doctor.model.DrugRomBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class SpinnerPharmacyPop {
    private Context     mContext;
    private TextView                  mTextView;
    private       SpinnerPharmacyListener spinnerPharmacyListener;
    /**
     * This instance is handed to the adapter, and setData changes its contents in place, so the
     * adapter sees the same list.
     */
    private List<DrugRomBean.DrugRoomListBean> datas          = new ArrayList<>();

    public SpinnerPharmacyPop(Context context, TextView mTextView) {
        this.mContext = context;
        this.mTextView = mTextView;
    }

    public void setData(List<DrugRomBean.DrugRoomListBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void showPopupWindow() {
        mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner_top));
        tvSetImg(mTextView, R.drawable.icon_pull_up);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.spinner_pharmacy_list, null);
        // The fixed height of 180 sp is converted to pixels, so the list scrolls instead of
        // growing with the item count, and it scales with the user's font size setting.
        int  height      = QMUIDisplayHelper.sp2px(mContext, 180);
        // getWidth is zero until the TextView has been laid out.
        int  width       = mTextView.getWidth();
        PopupWindow popupWindow = new PopupWindow(contentView,
                width, height, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_spinner_border));
        popupWindow.showAsDropDown(mTextView);
        // This listener runs on every dismissal, whether it comes from an item click or from a
        // touch outside the focusable popup.
        popupWindow.setOnDismissListener(new PopupDismissListener());

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_spinner_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SpinnerPharmacyAdapter adapter = new SpinnerPharmacyAdapter(new SpinnerPharmacyAdapter.MyItemClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be the Integer row index into datas, because a missing tag throws
                // on unboxing.
                int position = (int) view.getTag();
                mTextView.setText(datas.get(position).getName());
                popupWindow.dismiss();
                if (spinnerPharmacyListener != null) {
                    // The listener receives the list element itself, which is the same object
                    // shown in the clicked row.
                    spinnerPharmacyListener.getSelect(datas.get(position));
                }
            }
        }, datas);
        recyclerView.setAdapter(adapter);

    }

    public interface SpinnerPharmacyListener {
        void getSelect(DrugRomBean.DrugRoomListBean item);
    }

    public void setSpinnerPharmacyListener(SpinnerPharmacyListener spinnerPharmacyListener) {
        this.spinnerPharmacyListener = spinnerPharmacyListener;
    }

    /**
     * setCompoundDrawables draws only drawables that have bounds, so the bounds are set here and
     * the icon is placed on the right edge.
     */
    private void tvSetImg(TextView tv, int id) {
        Drawable mDrawable = mContext.getResources().getDrawable(id);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, mDrawable, null);
    }

    /**
     * Restores the closed-state look that was replaced before showing, and as an inner class it
     * can reach mTextView and tvSetImg.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_im_advice_type_u));
            tvSetImg(mTextView, R.drawable.icon_pull_down);
        }
    }

}
