/*
 * Shows the shift list in a RecyclerView, lets the user set the appointment upper-limit count, and
 * opens the shift editor for a new or an existing shift. initData asks the presenter for the list,
 * and the getList view callback fills the adapter and takes the count from the first item. Tapping
 * a row passes that shift's id, name and times as extras to ShiftSetAndNewActivity, while the new
 * button passes only a "new" key. When the editor finishes it posts a RefreshDataEvent, and the
 * subscriber here matches its message and reloads the list.
 */
package com.calvoza.doctor.activity.plan;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.ShiftListBean;
import com.calvoza.doctor.mvp.presenter.ShiftSetListPresenter;
import com.calvoza.doctor.mvp.presenter.impl.ShiftSetListPresenterImpl;
import com.calvoza.doctor.mvp.view.ShiftSetListView;
import com.calvoza.doctor.util.MyQMUIDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班次设置列表
 */
public class ShiftSetListActivity extends BaseActivity implements ShiftSetListView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.no11)
    TextView no11;
    @BindView(R.id.no1)
    LinearLayout no1;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.no15)
    ImageView no15;
    @BindView(R.id.no14)
    RelativeLayout no14;
    @BindView(R.id.no12)
    LinearLayout no12;
    @BindView(R.id.no3)
    TextView no3;
    @BindView(R.id.no31)
    LinearLayout no31;
    @BindView(R.id.rv_bc)
    RecyclerView rvBc;
    @BindView(R.id.btn_new_shift)
    QMUIRoundButton btnNewShift;
    /**
     * Attaches itself to rvBc in its constructor, so creating it is all the setup the list needs.
     */
    ShiftAdapter mShiftAdapter;
    ShiftSetListPresenter presenter;

    @Override
    public void initView() {
        presenter = new ShiftSetListPresenterImpl<>();
        presenter.onAttach(this);

        topbar.setTitle("班次设置");
        // Shown until getList or the count dialog sets another value.
        tvPersonNum.setText("10");
        // Uses rvBc, so it has to run after the views are bound; it starts with no data until
        // getList supplies some.
        mShiftAdapter = new ShiftAdapter(null, rvBc);

    }

    @Override
    public void initData() {
        presenter.getList();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shift_set_list;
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

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so the reload starts from the UI thread. Only the message the
     * editor posts triggers it; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        String msg = refresh.getMsg();
        switch (msg) {
            case "ShiftSetAndNewActivity":
                presenter.getList();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_new_shift, R.id.tv_person_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_person_num:
                showEditTextDialog();
                break;

            case R.id.btn_new_shift:
                Bundle bundle = new Bundle();
                // The editor checks only whether this key is present, so the value is not used.
                bundle.putString("new", "new");
                CommonUtil.startActivity(context, ShiftSetAndNewActivity.class, bundle);
                break;
            default:
                break;
        }
    }


    // 弹窗输入预约上限人数
    private void showEditTextDialog() {

        final MyQMUIDialog.EditTextDialogBuilder builder = new MyQMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("预约上限人数")
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setPlaceholder("请输入预约上限人数")
                .setInputType(InputType.TYPE_CLASS_PHONE)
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
                        // Allows 1 to 9 digits, so parseInt cannot overflow (999,999,999 is below
                        // 2,147,483,647). "123" is accepted, while "", "12a" or ten digits raise a
                        // toast and keep the dialog open.
                        if (text != null && text.toString().matches("\\d{1,9}")) {
                            // The text view updates at once, without waiting for the initNum
                            // callback, which does nothing.
                            presenter.initNum(Integer.parseInt(text.toString()));
                            tvPersonNum.setText(text.toString());
                            dialog.dismiss();
                        } else {
                            ToastUtils.showToast("请输入预约上限人数");
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }


    @Override
    public void getList(List<ShiftListBean> list) {
        // The count is read only from the first item; a null or empty list leaves the shown count
        // unchanged.
        if (list != null && !list.isEmpty()) {
            String hourUpperNum = list.get(0).getHourUpperNum();
            tvPersonNum.setText(hourUpperNum);
        }
        // Replaces the adapter's data with the new list on every call.
        mShiftAdapter.setNewInstance(list);
    }

    @Override
    public void initNum() {

    }

    /**
     * An inner class, so rows can use the activity's context to start the editor.
     */
    class ShiftAdapter extends BaseQuickAdapter<ShiftListBean, BaseViewHolder> {
        public ShiftAdapter(List<ShiftListBean> data, RecyclerView rv) {
            super(R.layout.item_shift_list, data);
            rv.setLayoutManager(new LinearLayoutManager(ShiftSetListActivity.this.context));
            rv.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShiftListBean shiftListBean) {
            // Joins the stored strings with a hyphen, for example "08:00" and "17:30" give
            // "08:00-17:30".
            String s = shiftListBean.getStartTime() + "-" + shiftListBean.getEndTime();
            holder.setText(R.id.tv, shiftListBean.getShiftsName()).setText(R.id.tv_time, s);
            // A new listener is set on each bind, so a recycled row always opens the item it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When CommonUtil.onClick() returns true, the tap is dropped and no editor
                    // opens.
                    if (CommonUtil.onClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // These keys must match the ones initData reads in ShiftSetAndNewActivity.
                    bundle.putString("shiftsId", shiftListBean.getId());
                    bundle.putString("shiftsName", shiftListBean.getShiftsName());
                    bundle.putString("startTime", shiftListBean.getStartTime());
                    bundle.putString("endTime", shiftListBean.getEndTime());
                    CommonUtil.startActivity(ShiftSetListActivity.this.context, ShiftSetAndNewActivity.class, bundle);
                }
            });
        }
    }

}
