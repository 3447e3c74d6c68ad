/*
 * Bottom-anchored date-range picker that inflates dialog_select_date at full width and records the
 * range each time the embedded CalendarList reports a selection. Confirm passes the stored range
 * to the listener only when both start and end beans are set. Otherwise it shows a toast and
 * leaves the dialog open. The close icon notifies the listener and then cancels.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lib.calendarlist.CalendarList;
import com.lib.calendarlist.DateBean;
import com.lib.utils.ScreenUtil;
import com.lib.utils.ToastUtils;
import com.lib.wheelview.OnWheelChangedListener;
import com.lib.wheelview.WheelView;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CalendarListDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {

    public static final String TAG = "test";
    private Context mContext;
    private View view;
    private CalendarList calendar;
    private OnDateClickListener mClickLitener;
    private QMUIRoundButton btnConfirm;
    private ImageView iv_close;
    private String mStartDate;
    private String mEndDate;
    private DateBean mStartBean;
    private DateBean mEndBean;


    public CalendarListDialog(Context context, OnDateClickListener mClickLitener) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mContext = context;
        this.mClickLitener = mClickLitener;
        view = View.inflate(context, R.layout.dialog_select_date, null);
        // Content height is two thirds of the screen height plus 100 pixels. Integer math runs
        // first, so a 1920-pixel screen gives 1280 + 100 = 1380.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ScreenUtil.getScreenHeight(context) * 2 / 3 + 100));
        Window window = getWindow();
        window.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        lp.x = 0; // 新位置X坐标
        // The y offset is the full display height, which places the window at the bottom edge.
        lp.y = m.getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // lp is applied through the dialog's window-attribute callback instead of
        // window.setAttributes().
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
        btnConfirm = view.findViewById(R.id.tv_confirm);
        calendar = view.findViewById(R.id.calendar);
        iv_close = view.findViewById(R.id.iv_close);
        btnConfirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Runs after the views are found, because initView needs calendar to be set.
        initView();
    }

    private void initView() {

        calendar.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate, String endDate, DateBean startBean, DateBean endBean) {
                // Each new selection overwrites the last one, and the values stay on this instance
                // across show and dismiss.
                mStartDate = startDate;
                mEndDate = endDate;
                mStartBean = startBean;
                mEndBean = endBean;
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }


    @Override

    public void onClick(View v) {

        if (v.getId() == R.id.tv_confirm) {

            // Only the beans are checked. The date strings are passed as the calendar last
            // reported them.
            if (mStartBean != null && mEndBean != null)
                mClickLitener.onOkClick(mStartDate, mEndDate, mStartBean, mEndBean);
            else {
                ToastUtils.showToast("请选择正确时间");
                return;

            }
            // Reached only after the callback. The invalid case returns early, so the dialog stays
            // open.
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            mClickLitener.onCancelClick();
            // cancel() also fires any OnCancelListener. Tapping outside cancels too
            // (canceled-on-touch-outside is true) but doesn't call onCancelClick.
            cancel();
        }

    }


    public interface OnDateClickListener {

        void onOkClick(String startDate, String endDate, DateBean startBean, DateBean endBean);

        void onCancelClick();

    }

}
