/*
 * Edits one shift's name, start time and end time, either creating a new shift or updating or
 * deleting one passed in through the intent extras. initData picks the mode: a "new" key shows the
 * add button and hides the fix row, while any other extras supply the id, name and times, whose
 * strings are split into hour and minute fields. Times chosen in ShiftTimeDialog come back through
 * onOkClick, where dt says whether the start or the end is being set, and each pick is checked
 * against the other side. Button clicks pass the current name and times to the presenter, and the
 * getList view callback posts a refresh event and closes the screen.
 */
package com.calvoza.doctor.activity.plan;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.event.RefreshDataEvent;
import com.lib.utils.ToastUtils;
import com.lib.wheelview.OnWheelClickListener;
import com.lib.wheelview.WheelAddress;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.ShiftTimeDialog;
import com.calvoza.doctor.mvp.presenter.ShiftSetAndNewPresenter;
import com.calvoza.doctor.mvp.presenter.impl.ShiftSetAndNewPresenterImpl;
import com.calvoza.doctor.mvp.view.ShiftSetAndNewView;
import com.calvoza.doctor.util.MyQMUIDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 班次设置和新增
 */
public class ShiftSetAndNewActivity extends BaseActivity implements OnWheelClickListener, ShiftSetAndNewView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_shift_name)
    TextView tvShiftName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.btn_add_new)
    QMUIRoundButton btnAddNew;
    @BindView(R.id.bom)
    LinearLayout bom;
    @BindView(R.id.btn_del)
    QMUIRoundButton btnDel;
    @BindView(R.id.btn_save)
    QMUIRoundButton btnSave;
    @BindView(R.id.ll_fix)
    LinearLayout llFix;

    /**
     * Built once in initView and shown for both the start and the end; the activity is passed as
     * its listener, so each pick arrives in onOkClick.
     */
    private ShiftTimeDialog mShiftTimeDialog;
    /**
     * "-1" marks a side not yet chosen: btn_end refuses to open while startHour is "-1", and the
     * start branch of onOkClick checks against the end only once endHour is set. The values stay
     * strings and are parsed at each comparison.
     */
    String startHour = "-1", startMin = "-1", endHour = "-1", endMin = "-1";
    /**
     * After initData, startTime and endTime hold "HH:MM" with any day prefix removed, and these
     * are the values sent to the presenter. In new mode none of these four is read from extras, so
     * they stay null until a time is picked, and shiftsId stays null throughout.
     */
    private String startTime, endTime,shiftsId,shiftsName;
    /**
     * Set from the "次日" prefix in initData and from the wheel's day in onOkClick; it decides which
     * rule checks a later start pick.
     */
    private boolean endNextDay;//结束时间在次日
    private ShiftSetAndNewPresenter presenter;
    private int dt=0;//0 开始，1结束


    @Override
    public void initView() {
        // Attached before any click can reach the presenter.
        presenter = new ShiftSetAndNewPresenterImpl<>();
        presenter.onAttach(this);


        topbar.setTitle("班次设置");
        mShiftTimeDialog = new ShiftTimeDialog(context, ShiftSetAndNewActivity.this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras neither branch runs, so both buttons keep the visibility the layout gives
        // them.
        if(extras==null){
            return;
        }
        // Only the key's presence matters, not its value.
        if (extras.containsKey("new")) {
            tvShiftName.setHint("请输入班次名称");
            btnAddNew.setVisibility(View.VISIBLE);
            llFix.setVisibility(View.GONE);

        } else {
            btnAddNew.setVisibility(View.GONE);
            llFix.setVisibility(View.VISIBLE);


            // The "" defaults keep these strings non-null when a key is absent, so contains and
            // startsWith below do not fail on missing extras.
            shiftsId = extras.getString("shiftsId","");
            shiftsName = extras.getString("shiftsName","");
            startTime = extras.getString("startTime","");
            endTime = extras.getString("endTime","");


            // The views show the strings as received, day prefix included, before they are
            // stripped below.
            tvShiftName.setText(shiftsName);
            tvEndTime.setText(endTime);
            tvStartTime.setText(startTime);

            try {
                // Drops the day prefix: "次日08:30" split on "日" gives ["次", "08:30"], and element 1
                // is "08:30". If nothing follows "日", element 1 is out of range and the catch
                // below is reached.
                if (startTime.contains("日")) {
                    startTime = startTime.split("日")[1];
                }
                // Tested before stripping, since the prefix is gone afterwards.
                endNextDay = endTime.startsWith("次日");
                if (endTime.contains("日")) {
                    endTime = endTime.split("日")[1];
                }

                // "08:30" gives startHour "08" and startMin "30"; without a colon the hours stay
                // "-1", so btn_end keeps asking for a start time.
                if (startTime.contains(":")) {
                    startHour = startTime.split(":")[0];
                    startMin = startTime.split(":")[1];
                }
                if (endTime.contains(":")) {
                    endHour = endTime.split(":")[0];
                    endMin = endTime.split(":")[1];
                }
            } catch (Exception e) {
                // A failure is only logged; fields assigned before the failing step keep their
                // values.
                e.printStackTrace();
            }


        }


    }

    @Override
    public int initLayout() {
        return R.layout.activity_shift_set;
    }

    @Override
    public void initListener() {

        QMUIAlphaImageButton leftBackImageButton = topbar.addLeftBackImageButton();
        leftBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }

    @OnClick({R.id.tv_shift_name, R.id.btn_end, R.id.btn_save, R.id.btn_add_new, R.id.btn_start, R.id.btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shift_name:
                showEditTextDialog();
                break;
            case R.id.btn_add_new:
                // Sends the typed name and the two "HH:MM" strings, which are still null if no
                // time was picked.
                presenter.initAdd(tvShiftName.getText().toString(),startTime,endTime);
                break;
            case R.id.btn_del:
                presenter.shiftDelete(shiftsId);
                break;
            case R.id.btn_end:
                // An end pick needs a start first, because the end branch of onOkClick parses
                // startHour and startMin.
                dt=1;
                if(startHour.equals("-1")){
                    ToastUtils.showToast("请选择开始时间");
                    return;
                }
                mShiftTimeDialog.show();
                break;
            case R.id.btn_start:
                // A start can be picked at any time; its branch checks the choice against an end
                // that is already set.
                dt=0;
                mShiftTimeDialog.show();
                break;

            case R.id.btn_save:
                presenter.initUpdate(shiftsId,tvShiftName.getText().toString(),startTime,endTime);
                break;
        }

    }

    @Override
    public void onOkClick(WheelAddress wheelAddress, int chooseType) {
        // dt picks the side the result applies to; chooseType is not read.
        if(dt==0){
            if(wheelAddress.getDay().equals("次日")){
                ToastUtils.showToast("开始时间只能选当日");
                return;
            }
            // An end already set is checked again against the new start, by the end's own rules.
            if (!endHour.equals("-1")) {
                int hour = Integer.parseInt(wheelAddress.getHour());
                int min = Integer.parseInt(wheelAddress.getMin());
                // For a same-day end, the start in minutes must be lower: with an end of 17:30
                // (1050), a start of 18:00 (1080) is refused and 09:00 (540) is kept.
                if (!endNextDay && hour * 60 + min >= Integer.parseInt(endHour) * 60 + Integer.parseInt(endMin)) {
                    ToastUtils.showToast("结束时间应大于开始时间");
                    return;
                }
                // For a next-day end this refuses only when endHour is above the start hour: with
                // an end of 10:00 the next day, a start of 08:00 gives 34 - 8 = 26 and is refused,
                // while 10:00 gives 24 and passes. Minutes are not compared here.
                if (endNextDay && (Integer.parseInt(endHour) + 24) - hour > 24) {
                    ToastUtils.showToast("排班时间不能超过24小时");
                    return;
                }
            }
            // Stored only after every check has passed, so a refused pick leaves the old start in
            // place.
            startHour = wheelAddress.getHour();
            startMin = wheelAddress.getMin();
            startTime = wheelAddress.getHour() + ":" + wheelAddress.getMin();
            tvStartTime.setText(startTime);
        }else {
            int hour = Integer.parseInt(wheelAddress.getHour());
            int min = Integer.parseInt(wheelAddress.getMin());
            // Same-day end: the hours are compared first and the minutes break a tie, so with a
            // start of 08:30 an end of 08:30 is refused and 08:45 is kept.
            if(wheelAddress.getDay().equals("今日")){
                if(Integer.parseInt(startHour) > hour){
                    ToastUtils.showToast("结束时间应大于开始时间");
                    return;
                }
                if(Integer.parseInt(startHour) == hour){
                    if(Integer.parseInt(startMin) >= min){
                        ToastUtils.showToast("结束时间应大于开始时间");
                        return;
                    }
                }

                endTime = wheelAddress.getHour() + ":" + wheelAddress.getMin();
                tvEndTime.setText(endTime);
            }else {

                // Next-day end: the hour-only rule of the start branch; with a start of 08:00,
                // 09:00 gives 33 - 8 = 25 and is refused, while 07:00 gives 23 and passes.
                if((hour+24)-Integer.parseInt(startHour) > 24){
                    ToastUtils.showToast("排班时间不能超过24小时");
                    return;
                }
                // The string has no day prefix; the next-day fact is held only in endNextDay, so
                // neither the text view nor the presenter arguments show it.
                endTime = wheelAddress.getHour() + ":" + wheelAddress.getMin();
                tvEndTime.setText(endTime);
            }
            // Reached only when a branch above did not return, so a refused pick changes none of
            // the end fields.
            endHour = wheelAddress.getHour();
            endMin = wheelAddress.getMin();
            // Any day other than "今日" counts as the next day.
            endNextDay = !wheelAddress.getDay().equals("今日");

        }

    }

    /**
     * Cancelling leaves every field unchanged.
     */
    @Override
    public void onCancelClick() {

    }

    // 弹窗输入班次名称
    private void showEditTextDialog() {
        // Kept final so the confirm listener can read its EditText.
        final MyQMUIDialog.EditTextDialogBuilder builder = new MyQMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("班次名称")
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setPlaceholder("请输入班次名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // Empty input keeps the dialog open with a toast. A name only updates the
                        // text view, which add and save read later.
                        if (text != null && text.length() > 0) {
                            tvShiftName.setText(text.toString());
                            dialog.dismiss();
                        } else {
                            ToastUtils.showToast("请输入班次名称");
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();


        // Runs after show and fills in the name from the extras; in new mode shiftsName is null,
        // so the field starts empty.
        if(!TextUtils.isEmpty(shiftsName)){
            builder.getEditText().setText(shiftsName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShiftTimeDialog = null;

    }

    @Override
    public void getList() {
        // The list screen reloads only for this exact message, so it must match the subscriber
        // there; the event is posted before the screen finishes.
        EventBus.getDefault().post(new RefreshDataEvent("ShiftSetAndNewActivity"));
        ShiftSetAndNewActivity.this.finish();
    }
}
