/*
 * Wires SettingActivity to its layout. Four @BindView fields are looked up and assigned, and each
 * of seven button ids gets a DebouncingOnClickListener that forwards to the one onViewClicked
 * method, where the view id picks the action. Each clickable view is kept in its own field so
 * unbind can remove its listener later. The one-argument constructor uses the activity window's
 * decor view as the root. Every lookup is required and throws if its id is missing, so the layout
 * must contain all eleven ids.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners and then
   * drop them.
   */
  private View clearCacheView;
  private View policyView;
  private View updateView;
  private View exitView;
  private View privacyView;
  private View acceptRemindView;
  private View pushSetView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each button lookup before the view is stored in its named field.
    View view;
    target.setVersion = Utils.findRequiredViewAsType(source, R.id.set_version, "field 'setVersion'", TextView.class);
    target.setCathe = Utils.findRequiredViewAsType(source, R.id.tv_set_cache, "field 'setCathe'", TextView.class);
    target.setUpdate = Utils.findRequiredViewAsType(source, R.id.tv_set_update, "field 'setUpdate'", TextView.class);
    target.setTopBar = Utils.findRequiredViewAsType(source, R.id.set_topbar, "field 'setTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.set_btn_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked switches on its id, so all seven buttons share
        // this one entry point.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn_policy, "method 'onViewClicked'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn_update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn_accept_remind, "method 'onViewClicked'");
    acceptRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn_push_set, "method 'onViewClicked'");
    pushSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setVersion = null;
    target.setCathe = null;
    target.setUpdate = null;
    target.setTopBar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    acceptRemindView.setOnClickListener(null);
    acceptRemindView = null;
    pushSetView.setOnClickListener(null);
    pushSetView = null;
  }
}
