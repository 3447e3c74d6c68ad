/*
 * Binds PersonalAccountActivity's views into its fields and sends row clicks to its onViewClicked
 * method. The constructor looks up twelve views by ID, casts them into the activity's fields, then
 * attaches a click listener to eleven row views. Each listener forwards to the same onViewClicked,
 * which chooses the action from the view ID. unbind reverses all of this once: it clears the
 * fields, detaches the listeners and drops its own references.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PersonalAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private PersonalAccountActivity target;

  /**
   * Click views are kept so unbind can detach their listeners later.
   */
  private View viewPersonalHead;
  private View viewPersonalName;
  private View viewPersonalSex;
  private View viewPersonalPhone;
  private View viewPersonalWork;
  private View viewPersonalLicense;
  private View viewPersonalHospital;
  private View viewPersonalDepartment;
  private View viewPersonalTitle;
  private View viewLicense;
  private View viewSign;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public PersonalAccountActivity_ViewBinding(PersonalAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails when the view is missing, and the quoted text names the field or method in
   * that error.
   */
  public PersonalAccountActivity_ViewBinding(final PersonalAccountActivity target, View source) {
    this.target = target;

    target.setTopbar = Utils.findRequiredViewAsType(source, R.id.set_topbar, "field 'setTopbar'", QMUITopBarLayout.class);
    target.ivPersonalHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_head, "field 'ivPersonalHead'", QMUIRadiusImageView.class);
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    target.tvPersonalSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_sex, "field 'tvPersonalSex'", TextView.class);
    target.tvPersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'", TextView.class);
    target.tvPersonalWork = Utils.findRequiredViewAsType(source, R.id.tv_personal_work, "field 'tvPersonalWork'", TextView.class);
    target.tvPersonalLicense = Utils.findRequiredViewAsType(source, R.id.tv_personal_license, "field 'tvPersonalLicense'", TextView.class);
    target.tvPersonalHospital = Utils.findRequiredViewAsType(source, R.id.tv_personal_hospital, "field 'tvPersonalHospital'", TextView.class);
    target.tvPersonalDepartment = Utils.findRequiredViewAsType(source, R.id.tv_personal_department, "field 'tvPersonalDepartment'", TextView.class);
    target.tvPersonalTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_title, "field 'tvPersonalTitle'", TextView.class);
    target.mIvLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    // All eleven click rows follow this pattern: find the view, then attach a debouncing listener
    // that filters rapid repeat taps before forwarding the view to onViewClicked.
    viewPersonalHead = Utils.findRequiredView(source, R.id.ll_btn_personal_head, "method 'onViewClicked'");
    viewPersonalHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalName = Utils.findRequiredView(source, R.id.ll_btn_personal_name, "method 'onViewClicked'");
    viewPersonalName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalSex = Utils.findRequiredView(source, R.id.ll_btn_personal_sex, "method 'onViewClicked'");
    viewPersonalSex.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalPhone = Utils.findRequiredView(source, R.id.ll_btn_personal_phone, "method 'onViewClicked'");
    viewPersonalPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalWork = Utils.findRequiredView(source, R.id.ll_btn_personal_work, "method 'onViewClicked'");
    viewPersonalWork.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalLicense = Utils.findRequiredView(source, R.id.ll_btn_personal_license, "method 'onViewClicked'");
    viewPersonalLicense.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalHospital = Utils.findRequiredView(source, R.id.ll_btn_personal_hospital, "method 'onViewClicked'");
    viewPersonalHospital.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalDepartment = Utils.findRequiredView(source, R.id.ll_btn_personal_department, "method 'onViewClicked'");
    viewPersonalDepartment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPersonalTitle = Utils.findRequiredView(source, R.id.ll_btn_personal_title, "method 'onViewClicked'");
    viewPersonalTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLicense = Utils.findRequiredView(source, R.id.ll_btn_license, "method 'onViewClicked'");
    viewLicense.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSign = Utils.findRequiredView(source, R.id.ll_btn_sign, "method 'onViewClicked'");
    viewSign.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalAccountActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call.
    this.target = null;

    target.setTopbar = null;
    target.ivPersonalHead = null;
    target.tvPersonalName = null;
    target.tvPersonalSex = null;
    target.tvPersonalPhone = null;
    target.tvPersonalWork = null;
    target.tvPersonalLicense = null;
    target.tvPersonalHospital = null;
    target.tvPersonalDepartment = null;
    target.tvPersonalTitle = null;
    target.mIvLicense = null;
    target.mIvSign = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewPersonalHead.setOnClickListener(null);
    viewPersonalHead = null;
    viewPersonalName.setOnClickListener(null);
    viewPersonalName = null;
    viewPersonalSex.setOnClickListener(null);
    viewPersonalSex = null;
    viewPersonalPhone.setOnClickListener(null);
    viewPersonalPhone = null;
    viewPersonalWork.setOnClickListener(null);
    viewPersonalWork = null;
    viewPersonalLicense.setOnClickListener(null);
    viewPersonalLicense = null;
    viewPersonalHospital.setOnClickListener(null);
    viewPersonalHospital = null;
    viewPersonalDepartment.setOnClickListener(null);
    viewPersonalDepartment = null;
    viewPersonalTitle.setOnClickListener(null);
    viewPersonalTitle = null;
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
  }
}
