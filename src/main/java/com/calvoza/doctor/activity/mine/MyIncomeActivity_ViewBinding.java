/*
 * Connects MyIncomeActivity's annotated fields to views found in a layout and routes clicks on six
 * views to its OnClick method, in the form Butterknife's binding code uses. The constructor looks
 * up each view by id, casts it to the field's type and stores it on the activity. Clickable views
 * are also kept in this object's own fields. unbind reverses the work: it clears every activity
 * field, detaches the click listeners through the saved views, and can run only once per binding.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.roundview.RoundTextView;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  private View cashRuleView;

  private View incomeDateView;

  private View personView;

  private View clinicView;

  private View otherView;

  private View tixianView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set for
   * the lookups to find anything.
   */
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the id is absent or the view has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    // A view that is both a field and a click target is found once and then cast separately, so an
    // error names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_cash_rule, "field 'mBtnCashRule' and method 'OnClick'");
    target.mBtnCashRule = Utils.castView(view, R.id.btn_cash_rule, "field 'mBtnCashRule'", RoundTextView.class);
    cashRuleView = view;
    // DebouncingOnClickListener ignores a second click in quick succession and passes the clicked
    // view on, so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_income_date, "field 'mTvIncomeDate' and method 'OnClick'");
    target.mTvIncomeDate = Utils.castView(view, R.id.tv_income_date, "field 'mTvIncomeDate'", TextView.class);
    incomeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvGr = Utils.findRequiredViewAsType(source, R.id.iv_gr, "field 'mIvGr'", ImageView.class);
    target.mTvGr = Utils.findRequiredViewAsType(source, R.id.tv_gr, "field 'mTvGr'", TextView.class);
    target.mTvIncomeFee = Utils.findRequiredViewAsType(source, R.id.tv_income_fee, "field 'mTvIncomeFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cc_person, "field 'mCcPerson' and method 'OnClick'");
    target.mCcPerson = Utils.castView(view, R.id.cc_person, "field 'mCcPerson'", ConstraintLayout.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvZs = Utils.findRequiredViewAsType(source, R.id.iv_zs, "field 'mIvZs'", ImageView.class);
    target.mTvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'mTvZs'", TextView.class);
    target.mTvClinicFee = Utils.findRequiredViewAsType(source, R.id.tv_clinic_fee, "field 'mTvClinicFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cc_clinic, "field 'mCcClinic' and method 'OnClick'");
    target.mCcClinic = Utils.castView(view, R.id.cc_clinic, "field 'mCcClinic'", ConstraintLayout.class);
    clinicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvQt = Utils.findRequiredViewAsType(source, R.id.iv_qt, "field 'mIvQt'", ImageView.class);
    target.mTvQt = Utils.findRequiredViewAsType(source, R.id.tv_qt, "field 'mTvQt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cc_other, "field 'mCcOther' and method 'OnClick'");
    target.mCcOther = Utils.castView(view, R.id.cc_other, "field 'mCcOther'", ConstraintLayout.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // btn_tixian has no field on the activity. Only its listener is set, and the local reference
    // is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'OnClick'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mTvFee = null;
    target.mBtnCashRule = null;
    target.mWebview = null;
    target.mTvIncomeDate = null;
    target.mIvGr = null;
    target.mTvGr = null;
    target.mTvIncomeFee = null;
    target.mCcPerson = null;
    target.mIvZs = null;
    target.mTvZs = null;
    target.mTvClinicFee = null;
    target.mCcClinic = null;
    target.mIvQt = null;
    target.mTvQt = null;
    target.mCcOther = null;

    // Listeners are removed through the saved views because the activity fields were nulled above,
    // and btn_tixian never had a field.
    cashRuleView.setOnClickListener(null);
    cashRuleView = null;
    incomeDateView.setOnClickListener(null);
    incomeDateView = null;
    personView.setOnClickListener(null);
    personView = null;
    clinicView.setOnClickListener(null);
    clinicView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
