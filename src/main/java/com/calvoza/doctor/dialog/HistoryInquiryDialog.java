/*
 * A filter dialog for past consultations. The user either taps a preset period in a three-column
 * grid or picks start and end dates with wheel pickers. Builder.build inflates the layout, sizes
 * the window and wires every callback. Preset taps report a dateType through
 * OnDialogItemClickListener. Reset fills in the current month's range and reports onLeftClick, and
 * query checks the picked dates and reports onRightClick. The Builder's type field carries the
 * last tapped preset over to query. Both listeners must be set before build, because build only
 * attaches handlers for those that are present.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lib.other.DateTimeUtil;
import com.lib.utils.ScreenUtil;
import com.lib.utils.TimeUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.util.spinner.SpinnerHisInquiryPop;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史问诊筛选
 */

public class HistoryInquiryDialog extends Dialog {

    private Context context;


    public HistoryInquiryDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public static class Builder {
        private Context context;
        private SpinnerHisInquiryPop hisInquiryPop;
        private ConditionAdapter adapter;
        /**
         * The dateType of the last tapped preset, starting at 0. Query sends it when one of the
         * dates is missing.
         */
        private int type;
        private OnDialogClickListener listener;
        private OnDialogItemClickListener itemClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItemListener(OnDialogItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public HistoryInquiryDialog build() {
            HistoryInquiryDialog dialog = new HistoryInquiryDialog(context, R.style.Dialog);
            View layout = View.inflate(context, R.layout.dialog_alert_history, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            lp.width = (int) (screenWidth * 0.82);
            window.setAttributes(lp);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Taps outside the dialog do not close it. Only the close icon, a preset tap, reset
            // and query dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            QMUIRoundLinearLayout qmuiRoundLinearLayout = layout.findViewById(R.id.lay1);
            hisInquiryPop = new SpinnerHisInquiryPop(context, qmuiRoundLinearLayout);

            TextView tv_his_start = layout.findViewById(R.id.tv_his_start);

            TextView tv_his_end = layout.findViewById(R.id.tv_his_end);

            QMUIRoundButton btn_his_reset = layout.findViewById(R.id.btn_his_reset);

            QMUIRoundButton btn_his_query = layout.findViewById(R.id.btn_his_query);

            RecyclerView rv_his_condition = layout.findViewById(R.id.rv_his_condition);

            List<ConditionBean> list = new ArrayList<>();

            // Captured once during build, so reset uses the date from when the dialog was built,
            // not from when reset is clicked.
            Calendar instance = Calendar.getInstance();

            // Each dateType is its position plus one: position 0 → 1, 1 → 2, 2 → 3.
            list.add(new ConditionBean(1,"本月"));
            list.add(new ConditionBean(2,"上个月"));
            list.add(new ConditionBean(3,"本年"));

            adapter = new ConditionAdapter(context,list,rv_his_condition);
            // The first preset is highlighted at the start, but type stays 0 until a preset is
            // actually tapped.
            adapter.ClickSelected(0);

            // Without an item listener, grid taps do nothing, not even a change of highlight.
            if (itemClickListener != null) {
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Highlights the row, records its dateType, dismisses, then reports. For
                        // example, tapping position 1 sets type to 2 and calls onItemClick(2).
                        adapter.ClickSelected(position);

                        type = list.get(position).getDateType();

                        dialog.dismiss();

                        itemClickListener.onItemClick(type);
                    }
                });
            }

            tv_his_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a date picker; the selected date is formatted as yyyy-MM-dd into the
                    // start field.
                    TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            //选中事件回调
                            String time = TimeUtil.timeStamp2Date(date.getTime(), "yyyy-MM-dd");
                            tv_his_start.setText(time);
                        }
                    });
                    // The flags are year, month, day, hour, minute, second; only the date wheels
                    // are shown.
                    timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                    // Shows the picker as a dialog with three rows visible on each wheel.
                    timePickerBuilder.isDialog(true).setItemVisibleCount(3);
                    timePickerBuilder.setSubmitColor(context.getResources().getColor(R.color.theme_color));
                    timePickerBuilder.setCancelColor(context.getResources().getColor(R.color.theme_color));
                    TimePickerView timePickerView = timePickerBuilder.build();
                    timePickerView.show();
                }
            });

            tv_his_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same picker setup as the start field, but it writes into the end field.
                    TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            //选中事件回调
                            String time = TimeUtil.timeStamp2Date(date.getTime(), "yyyy-MM-dd");
                            tv_his_end.setText(time);
                        }
                    });
                    timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                    timePickerBuilder.isDialog(true).setItemVisibleCount(3);
                    timePickerBuilder.setSubmitColor(context.getResources().getColor(R.color.theme_color));
                    timePickerBuilder.setCancelColor(context.getResources().getColor(R.color.theme_color));
                    TimePickerView timePickerView = timePickerBuilder.build();
                    timePickerView.show();
                }
            });

            //关闭弹框
            layout.findViewById(R.id.iv_his_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            //重置
            if (listener != null) {
                // Reset and query get handlers only when an OnDialogClickListener was set before
                // build; otherwise both buttons do nothing.
                btn_his_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calendar months start at 0, hence the +1. The parts are not zero-padded,
                        // so a one-digit month or day gives a shorter string than the picker's
                        // yyyy-MM-dd.
                        tv_his_start.setText(instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-"  + instance.get(Calendar.DATE));

                        // getActualMaximum gives the last day of the month, such as 30 or 31, or
                        // 28 or 29 for February.
                        tv_his_end.setText(instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-"  + instance.getActualMaximum(Calendar.DAY_OF_MONTH));

                        // Reports the same two strings it just displayed, always with type 0,
                        // whatever preset was tapped.
                        listener.onLeftClick( instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-"  + instance.get(Calendar.DATE), instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-"  + instance.getActualMaximum(Calendar.DAY_OF_MONTH),0);

                        dialog.dismiss();
                    }
                });

                //查询
                btn_his_query.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String startTime = tv_his_start.getText().toString().trim();
                        String endTime = tv_his_end.getText().toString().trim();

                        // Only a start date without an end date is rejected here; a missing start,
                        // or both missing, goes on to the comparison.
                        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                            ToastUtils.showToast("请选择结束日期");
                            return;
                        }

                        boolean compare = DateTimeUtil.compareTwoTime(startTime, endTime, "yyyy-MM-dd");

                        // A false result from DateTimeUtil.compareTwoTime stops the query with a
                        // toast and leaves the dialog open.
                        if(!compare){
                            ToastUtils.showToast("结束日期需大于开始日期");
                            return;
                        }

                        // If either date is empty, the last tapped preset type is sent, or 0 if
                        // none was tapped. When both dates are set, 0 is sent.
                        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                            listener.onRightClick(startTime, endTime,type);
                        } else {
                            listener.onRightClick(startTime, endTime,0);
                        }
                        
                        dialog.dismiss();
                    }
                });
            }

            return dialog;
        }

        /**
         * The constructor attaches the adapter to the RecyclerView itself, with a three-column
         * grid, so all three presets fit on one row.
         */
        class ConditionAdapter extends BaseRecyclerAdapter<ConditionBean> {

            /**
             * -1 means no row is highlighted; build sets it to 0 right away.
             */
            private int pos = -1;//选中的位置

            private Context context;

            public ConditionAdapter(Context context, List<ConditionBean> list, RecyclerView recyclerView) {
                super(context, list);
                this.context = context;
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView.setAdapter(this);
            }

            // 选中的position
            public void ClickSelected(int position) {
                // Rebinds every row, so the old highlight is cleared and the new one drawn.
                this.pos = position;
                notifyDataSetChanged();
            }


            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_his_condition;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ConditionBean bean) {
                TextView tvTypeName = holder.getTextView(R.id.tv_type_name);
                tvTypeName.setText(bean.getConditionName());

                // The selected row gets white text on bg_his_condition_s; every other row gets
                // dark text on bg_im_advice_type_u.
                if (pos == position) {
                    tvTypeName.setTextColor(context.getResources().getColor(R.color.white));
                    tvTypeName.setBackground(context.getResources().getDrawable(R.drawable.bg_his_condition_s));
                } else {
                    tvTypeName.setTextColor(context.getResources().getColor(R.color.app_color_333333));
                    tvTypeName.setBackground(context.getResources().getDrawable(R.drawable.bg_im_advice_type_u));

                }
            }
        }

        /**
         * An inner, non-static class, so each instance is tied to a Builder. It pairs a dateType
         * with its label.
         */
        public class ConditionBean{
            private int dateType;
            private String conditionName;

            public ConditionBean(int type, String conditionName) {
                this.dateType = type;
                this.conditionName = conditionName;
            }

            public int getDateType() {
                return dateType;
            }

            public void setDateType(int dateType) {
                this.dateType = dateType;
            }

            public String getConditionName() {
                return conditionName;
            }

            public void setConditionName(String conditionName) {
                this.conditionName = conditionName;
            }
        }

    }


    /**
     * 按钮点击回调
     */
    public interface OnDialogClickListener {
        /**
         * Called by reset with the current month's range and type 0.
         */
        void onLeftClick(String startDate, String endDate,int type);

        /**
         * Called by query once the date checks pass.
         */
        void onRightClick(String startDate, String endDate,int type);
    }

    /**
     * 条目点击回调
     */
    public interface OnDialogItemClickListener {
        /**
         * Receives the tapped preset's dateType, from 1 to 3.
         */
        void onItemClick(int type);

    }
}
