/*
 * Connects PlanSetListActivity's view fields to views looked up by id, and sends taps on the two
 * round buttons to its onClick, each through a debouncing listener. The constructor fills every
 * field, and each lookup is required, so a missing id or a wrong view type throws while binding.
 * unbind reverses all of it: it clears the fields, detaches both listeners and rejects a second
 * call.
 */
package com.calvoza.doctor.activity.plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PlanSetListActivity_ViewBinding implements Unbinder {
  private PlanSetListActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View btnZhouqiView;
  private View btnBanciView;

  public PlanSetListActivity_ViewBinding(PlanSetListActivity target) {
    // With no explicit source, views are searched from the window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PlanSetListActivity_ViewBinding(final PlanSetListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rvToday = Utils.findRequiredViewAsType(source, R.id.rv_today, "field 'rvToday'", RecyclerView.class);
    target.btnLastMonth = Utils.findRequiredViewAsType(source, R.id.btn_last_month, "field 'btnLastMonth'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnNextMonth = Utils.findRequiredViewAsType(source, R.id.btn_next_month, "field 'btnNextMonth'", RelativeLayout.class);
    target.rvSelectDate = Utils.findRequiredViewAsType(source, R.id.recycler_select_date, "field 'rvSelectDate'", RecyclerView.class);
    View view;
    // The description text is only used in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_zhouqi, "field 'btnZhouqi' and method 'onClick'");
    target.btnZhouqi = Utils.castView(view, R.id.btn_zhouqi, "field 'btnZhouqi'", QMUIRoundButton.class);
    btnZhouqiView = view;
    // DebouncingOnClickListener ignores a second tap that comes before the first one has been
    // handled, so a double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_banci, "field 'btnBanci' and method 'onClick'");
    target.btnBanci = Utils.castView(view, R.id.btn_banci, "field 'btnBanci'", QMUIRoundButton.class);
    btnBanciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bom = Utils.findRequiredViewAsType(source, R.id.bom, "field 'bom'", LinearLayout.class);
    target.tv_today_title = Utils.findRequiredViewAsType(source, R.id.no11, "field 'tv_today_title'", TextView.class);
    target.tv_today_time = Utils.findRequiredViewAsType(source, R.id.no1, "field 'tv_today_time'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanSetListActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rvToday = null;
    target.btnLastMonth = null;
    target.tvTime = null;
    target.btnNextMonth = null;
    target.rvSelectDate = null;
    target.btnZhouqi = null;
    target.btnBanci = null;
    target.bom = null;
    target.tv_today_title = null;
    target.tv_today_time = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    btnZhouqiView.setOnClickListener(null);
    btnZhouqiView = null;
    btnBanciView.setOnClickListener(null);
    btnBanciView = null;
  }
}
