/*
 * Shows a list of cost fields in a bottom sheet and reports the tapped item to a callback.
 * viewShow reuses the disclaimer layout, clears the sheet background and binds the list to a
 * RecyclerView through an inner adapter. The adapter reads this helper's bottomSheetDialog and
 * backListener fields, so each viewShow call replaces the sheet and listener that later row taps
 * use.
 */
package com.calvoza.doctor.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvoza.doctor.R;
import com.calvoza.doctor.listener.CallBackListener;
import com.calvoza.doctor.model.DrugRomBean;

import java.util.List;

public class FeeViewHelp {
    /**
     * Shared with the inner adapter so a row tap can dismiss the current sheet.
     */
    BottomSheetDialog bottomSheetDialog;
    CallBackListener backListener;

    public void viewShow(Context context,List<DrugRomBean.CostFieldsBean> mViewData, CallBackListener callBackListener) {
        this.backListener=callBackListener;

        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.dialog_disclaimer_view);
        final AppCompatDelegate delegate = bottomSheetDialog.getDelegate();
        ImageView iv = delegate.findViewById(R.id.iv_close);
        iv.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });


        // 背景透明
        int colorTransparent = context.getResources().getColor(android.R.color.transparent);
        View bottomSheet = delegate.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(colorTransparent);

        // dialog_disclaimer_view must contain a view with id recyclerView for this lookup to
        // succeed.
        RecyclerView recyclerView = delegate.findViewById(R.id.recyclerView);



        DataAdapter adapter = new DataAdapter(mViewData);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The adapter already got the list in its constructor, so this only forces a full rebind.
        adapter.notifyDataSetChanged();
        bottomSheetDialog.show();
    }


    /**
     * A non-static inner class, so row handlers can reach the outer dialog and listener.
     */
    class DataAdapter extends BaseQuickAdapter<DrugRomBean.CostFieldsBean, BaseViewHolder> {

        public DataAdapter(List<DrugRomBean.CostFieldsBean> data) {
            super(R.layout.item_dialog_tv, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, DrugRomBean.CostFieldsBean item) {
            helper.setText(R.id.tv_name, item.getName());
            View view = helper.getView(R.id.item_view);
            view.setOnClickListener(view1 -> {
                // With a null listener, a row tap does nothing, not even close the sheet.
                if (backListener != null) {
                    // The sheet is dismissed first, then the tapped item goes to the callback.
                    bottomSheetDialog.dismiss();
                    backListener.callback(item);
                }
            });

        }
    }

}
