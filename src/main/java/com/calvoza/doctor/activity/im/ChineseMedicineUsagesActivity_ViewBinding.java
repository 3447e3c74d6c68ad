/*
 * Binds the views of a ChineseMedicineUsagesActivity layout to the activity's fields and sends
 * clicks from six views to the activity's single onClick method. The constructor looks up each id
 * under a source view and casts it to the field's type where a field receives it. It keeps the six
 * clickable views in its own fields so that unbind can detach their listeners later. unbind clears
 * the activity's fields and those listeners, and it can succeed only once per binding because it
 * nulls target and throws on any later call.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.calvoza.doctor.view.AmountView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class ChineseMedicineUsagesActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null value is what marks the bindings as
     * already released.
     */
    private ChineseMedicineUsagesActivity target;

    /**
     * These views are held only so unbind can remove their listeners; btnPost, btnAddTujing and
     * btnPinglv are kept here even though the activity has no field for them.
     */
    private View tvUnitView;
    private View btnTishiView;
    private View btnYizhuView;
    private View btnPostView;
    private View btnAddTujingView;
    private View btnPinglvView;

    public ChineseMedicineUsagesActivity_ViewBinding(ChineseMedicineUsagesActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set and must contain every id looked up below.
        this(target, target.getWindow().getDecorView());
    }

    public ChineseMedicineUsagesActivity_ViewBinding(final ChineseMedicineUsagesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // of the given class; the quoted text is the description used in that error.
        view = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        target.topbar = Utils.castView(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_drugs_title, "field 'tvDrugsTitle'");
        target.tvDrugsTitle = Utils.castView(view, R.id.tv_drugs_title, "field 'tvDrugsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
        target.tvSpec = Utils.castView(view, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tujing, "field 'tvTujing'");
        target.tvTujing = Utils.castView(view, R.id.tv_tujing, "field 'tvTujing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ed_jiliang, "field 'edJiliang'");
        target.edJiliang = Utils.castView(view, R.id.ed_jiliang, "field 'edJiliang'", EditText.class);
        // tv_unit is both a field and a click source, so its view is also stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onClick'");
        target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        tvUnitView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous debounced click, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same onClick, which has to tell them apart
                // by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pinglv, "field 'tvPinglv'");
        target.tvPinglv = Utils.castView(view, R.id.tv_pinglv, "field 'tvPinglv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.amount_day, "field 'amountDay'");
        target.amountDay = Utils.castView(view, R.id.amount_day, "field 'amountDay'", AmountView.class);
        view = Utils.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
        target.tvTishi = Utils.castView(view, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_tishi, "field 'btnTishi' and method 'onClick'");
        target.btnTishi = Utils.castView(view, R.id.btn_tishi, "field 'btnTishi'", QMUIRoundRelativeLayout.class);
        btnTishiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yizhu, "field 'tvYizhu'");
        target.tvYizhu = Utils.castView(view, R.id.tv_yizhu, "field 'tvYizhu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_yizhu, "field 'btnYizhu' and method 'onClick'");
        target.btnYizhu = Utils.castView(view, R.id.btn_yizhu, "field 'btnYizhu'", QMUIRoundRelativeLayout.class);
        btnYizhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_single_time, "field 'lySingleTime'");
        target.lySingleTime = Utils.castView(view, R.id.ly_single_time, "field 'lySingleTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_single_time, "field 'tvSingleTime'");
        target.tvSingleTime = Utils.castView(view, R.id.tv_single_time, "field 'tvSingleTime'", TextView.class);
        // btn_post is bound only for clicks, so no field on target is assigned.
        view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
        btnPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_tujing, "method 'onClick'");
        btnAddTujingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pinglv, "method 'onClick'");
        btnPinglvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChineseMedicineUsagesActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared so that the guard above trips on any
        // repeat call.
        this.target = null;
        target.topbar = null;
        target.tvDrugsTitle = null;
        target.tvSpec = null;
        target.tvTujing = null;
        target.edJiliang = null;
        target.tvUnit = null;
        target.tvPinglv = null;
        target.tvDay = null;
        target.amountDay = null;
        target.tvTishi = null;
        target.btnTishi = null;
        target.tvYizhu = null;
        target.btnYizhu = null;
        target.lySingleTime = null;
        target.tvSingleTime = null;

        // The anonymous listeners capture the activity, so removing them lets the views drop their
        // reference to it.
        tvUnitView.setOnClickListener(null);
        tvUnitView = null;
        btnTishiView.setOnClickListener(null);
        btnTishiView = null;
        btnYizhuView.setOnClickListener(null);
        btnYizhuView = null;
        btnPostView.setOnClickListener(null);
        btnPostView = null;
        btnAddTujingView.setOnClickListener(null);
        btnAddTujingView = null;
        btnPinglvView.setOnClickListener(null);
        btnPinglvView = null;
    }
}
