/*
 * Lists DrugRoomListBean entries in a bottom sheet and passes the tapped entry back through a
 * callback. pharmacyViewShow stores the callback and the sheet in fields, fills the RecyclerView
 * and shows the sheet. The adapter's row handler reads both fields to dismiss the sheet and hand
 * the item on.
 */
package com.calvoza.doctor.dialog;

import android.content.Context;
import android.view.View;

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

public class PharmacyViewHelp {

    /**
     * Shared with DataAdapter. Each call to pharmacyViewShow replaces both fields, so rows act on
     * the latest sheet.
     */
    CallBackListener backListener;
    BottomSheetDialog bottomSheetDialog;
    public void pharmacyViewShow(Context context, List<DrugRomBean.DrugRoomListBean> data, CallBackListener callBackListener) {
        backListener = callBackListener;
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.dialog_disclaimer_view);
        AppCompatDelegate mDelegate = bottomSheetDialog.getDelegate();
        mDelegate.findViewById(R.id.iv_close).setOnClickListener(v -> {bottomSheetDialog.dismiss(); });
        RecyclerView recyclerView = mDelegate.findViewById(R.id.recyclerView);
        DataAdapter dataAdapter = new DataAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();
        // The container with the id design_bottom_sheet is made transparent, so only the inflated
        // layout's own background is drawn.
        int tr = context.getResources().getColor(android.R.color.transparent);
        mDelegate.findViewById(R.id.design_bottom_sheet).setBackgroundColor(tr);
        bottomSheetDialog.show();

    }

    class DataAdapter extends BaseQuickAdapter<DrugRomBean.DrugRoomListBean, BaseViewHolder> {

        public DataAdapter(List<DrugRomBean.DrugRoomListBean> data) {
            super(R.layout.item_dialog_tv, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, DrugRomBean.DrugRoomListBean item) {

            helper.setText(R.id.tv_name, item.getName());
            helper.getView(R.id.item_view).setOnClickListener(v -> {
                // With no callback, a tap does nothing and the sheet stays open.
                if (backListener != null) {
                    bottomSheetDialog.dismiss();
                    backListener.callback(item);
                }
            });


        }
    }
}
