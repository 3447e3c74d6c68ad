/*
 * Shows one day's schedule entries in a dialog with buttons to arrange or delete them. The Builder
 * receives the date title and the list together through setData, plus a listener. build sets the
 * title, attaches PlanSingleAdapter to the RecyclerView and wires the close, arrange and delete
 * buttons. Arrange calls onClick and then dismisses. Delete first opens a CenterAlertDialog, and
 * only that dialog's left button calls onDelClick and closes this one.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.FindPlanDateBean;

import java.util.List;

public class PlanSingleDialog extends Dialog {
    private PlanSingleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private OnDialogClickListener listener;
        private Context context;
        private List<FindPlanDateBean> data;//排班实体类
        private String title;//日期

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The title and the list are set together, so a single call supplies everything the dialog
         * body shows.
         */
        public Builder setData(String title, List<FindPlanDateBean> data) {
            this.title = title;
            this.data = data;
            return this;
        }

        public PlanSingleDialog build() {
            final PlanSingleDialog dialog = new PlanSingleDialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_plan_single, null);
            dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Same 82% width rule: a 720 px screen gives (int)(720 * 0.82) = 590 px.
            params.width = (int) (ScreenUtil.getScreenWidth(context) * 0.82);
            window.setAttributes(params);
            TextView tvTitle = view.findViewById(R.id.tv_title);//显示当天日期
            RecyclerView rvShiftDay = view.findViewById(R.id.rv_shift_day);//显示排班信息列表
            TextView btnText = view.findViewById(R.id.btn_text);//安排排班按钮
            TextView btnDel = view.findViewById(R.id.btn_del);//删除排班按钮
            ImageView ivCancel = view.findViewById(R.id.iv_cancel);//关闭弹框按钮

            // The adapter's constructor installs itself on rvShiftDay, so the new object needs no
            // variable.
            new PlanSingleAdapter(data, rvShiftDay, context);

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            tvTitle.setText(title);
            // Without a listener, the arrange and delete buttons get no handlers; the close icon
            // still works.
            if (listener != null) {
                //安排时间
                btnText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                        // onClick runs before dismiss, so the caller can react while the dialog is
                        // still showing.
                        dialog.dismiss();
                    }
                });

                //删除排班
                btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion needs a confirmation dialog. Its left button, labelled 确定,
                        // calls onDelClick and closes this dialog. Its right button only cancels.
                        CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(context);
                        builder.setMsg("确定删除本日排班吗？")
                                .setLeftBtnStr("确定")
                                .setListener(new CenterAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        listener.onDelClick();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick() {
                                    }
                                }).build().show();
                    }
                });
            }
            return dialog;
        }
    }

    public interface OnDialogClickListener {
         //安排排班点击事件
        void onClick();

          //删除排班点击事件
        void onDelClick();

    }

    /**
     * Static, so it holds no reference to a dialog. Its constructor gives the RecyclerView a
     * vertical LinearLayoutManager and sets itself as the adapter.
     */
    static class PlanSingleAdapter extends BaseQuickAdapter<FindPlanDateBean, BaseViewHolder> {
        public PlanSingleAdapter(List<FindPlanDateBean> data, RecyclerView view, Context mContext) {
            super(R.layout.item_plan_signle_dialog, data);
            view.setLayoutManager(new LinearLayoutManager(mContext));
            view.setAdapter(this);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FindPlanDateBean listBean) {
            // A row shows the shift name followed by a full-width colon, then a time range. For
            // example, name A with times 08:00 and 12:00 gives "A：" and "08:00-12:00".
            baseViewHolder.setText(R.id.tv_shift_name, listBean.getShiftsName() + "：")
                    .setText(R.id.tv_time, listBean.getStartTime() + "-" + listBean.getEndTime())
            ;
        }
    }
}
