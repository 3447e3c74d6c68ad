/*
 * Connects WriteRecordsActivity's widget fields and click handling to its inflated layout. The
 * two-argument constructor finds each view by id under a root view, casts it to the field's
 * declared type and stores it on the activity. For eight clickable views it also installs a
 * listener that forwards to the activity's single OnClick method. Those eight views are kept in
 * this object's own fields so that unbind() can later detach their listeners, null the activity's
 * fields and mark the binding as spent, after which a second unbind() throws.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WriteRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(), which uses a null value here to detect that it has
   * already run.
   */
  private WriteRecordsActivity target;

  /**
   * This and the following View fields hold the clickable views only so unbind() can remove their
   * listeners. Five of them, from llCbxView onward, have no matching field on the activity, so
   * these references are the only way to reach those views again.
   */
  private View spPharmacyView;

  private View spFeeView;

  private View btnAddAdviceView;

  private View llCbxView;

  private View btnPostView;

  private View btnJibingzhenduanView;

  private View btnHistoryDescribeView;

  private View btnHistoryChuliyijianView;

  @UiThread
  public WriteRecordsActivity_ViewBinding(WriteRecordsActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view has been set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteRecordsActivity_ViewBinding(final WriteRecordsActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is not found under source or the view is not
    // of the requested type. The quoted description names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etDescripbeInput = Utils.findRequiredViewAsType(source, R.id.et_describe_input, "field 'etDescripbeInput'", EditText.class);
    target.tvDescripbeTextNum = Utils.findRequiredViewAsType(source, R.id.tv_describe_text_num, "field 'tvDescripbeTextNum'", TextView.class);
    target.tvJibingzhenduan = Utils.findRequiredViewAsType(source, R.id.tv_jibingzhenduan, "field 'tvJibingzhenduan'", TextView.class);
    target.etChuliyijianInput = Utils.findRequiredViewAsType(source, R.id.et_chuliyijian_input, "field 'etChuliyijianInput'", EditText.class);
    target.tvChuliyijianTextNum = Utils.findRequiredViewAsType(source, R.id.tv_chuliyijian_text_num, "field 'tvChuliyijianTextNum'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The field rvAdviceType is bound to the id rv, not to an id matching its name, so any change
    // to that id in the layout must be mirrored here.
    target.rvAdviceType = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvAdviceType'", RecyclerView.class);
    target.rvMedicine = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'rvMedicine'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_disease, "field 'flowLayout'", TagFlowLayout.class);
    target.layType = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'layType'", LinearLayout.class);
    target.tvAdviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_advice_detail, "field 'tvAdviceDetail'", TextView.class);
    target.cbx = Utils.findRequiredViewAsType(source, R.id.cbx, "field 'cbx'", CheckBox.class);
    // A view that is both a field and a click target is looked up once as a plain View and cast
    // for the field. The uncast reference is kept in spPharmacyView so unbind() can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.sp_pharmacy, "field 'spPharmacy' and method 'OnClick'");
    target.spPharmacy = Utils.castView(view, R.id.sp_pharmacy, "field 'spPharmacy'", TextView.class);
    spPharmacyView = view;
    // Every listener in this constructor forwards to the same OnClick, so that method has to tell
    // the views apart by id. Butter Knife's debouncing listener ignores a click that arrives while
    // an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_fee, "field 'spFee' and method 'OnClick'");
    target.spFee = Utils.castView(view, R.id.sp_fee, "field 'spFee'", TextView.class);
    spFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layDrugRoom = Utils.findRequiredViewAsType(source, R.id.lay_drug_room, "field 'layDrugRoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_advice, "field 'btnAddAdvice' and method 'OnClick'");
    target.btnAddAdvice = Utils.castView(view, R.id.btn_add_advice, "field 'btnAddAdvice'", QMUIRoundRelativeLayout.class);
    btnAddAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_cbx gets only a listener and no activity field. The check box is bound separately as cbx
    // above, so OnClick receives the ll_cbx view, not cbx.
    view = Utils.findRequiredView(source, R.id.ll_cbx, "method 'OnClick'");
    llCbxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'OnClick'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jibingzhenduan, "method 'OnClick'");
    btnJibingzhenduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_describe, "method 'OnClick'");
    btnHistoryDescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_chuliyijian, "method 'OnClick'");
    btnHistoryChuliyijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteRecordsActivity target = this.target;
    // After the first unbind() the target is null, so a second call throws IllegalStateException
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the field clearing so a repeated call fails at the guard; the
    // local variable keeps the activity reachable for the steps below.
    this.target = null;

    // Clearing these drops the activity's references to its views, and any activity code that
    // reads them after unbind() gets null.
    target.topbar = null;
    target.etDescripbeInput = null;
    target.tvDescripbeTextNum = null;
    target.tvJibingzhenduan = null;
    target.etChuliyijianInput = null;
    target.tvChuliyijianTextNum = null;
    target.tvTips = null;
    target.rvAdviceType = null;
    target.rvMedicine = null;
    target.flowLayout = null;
    target.layType = null;
    target.tvAdviceDetail = null;
    target.cbx = null;
    target.spPharmacy = null;
    target.spFee = null;
    target.layDrugRoom = null;
    target.btnAddAdvice = null;

    // Each listener is an anonymous class capturing the activity, so removing it stops these views
    // from keeping the activity reachable.
    spPharmacyView.setOnClickListener(null);
    spPharmacyView = null;
    spFeeView.setOnClickListener(null);
    spFeeView = null;
    btnAddAdviceView.setOnClickListener(null);
    btnAddAdviceView = null;
    llCbxView.setOnClickListener(null);
    llCbxView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnJibingzhenduanView.setOnClickListener(null);
    btnJibingzhenduanView = null;
    btnHistoryDescribeView.setOnClickListener(null);
    btnHistoryDescribeView = null;
    btnHistoryChuliyijianView.setOnClickListener(null);
    btnHistoryChuliyijianView = null;
  }
}
