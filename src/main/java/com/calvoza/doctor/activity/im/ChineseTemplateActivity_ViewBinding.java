/*
 * Connects ChineseTemplateActivity's four view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup finds the view
 * by id, checks its type and fails with an error naming the field if the view is absent.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChineseTemplateActivity_ViewBinding implements Unbinder {
  private ChineseTemplateActivity target;

  public ChineseTemplateActivity_ViewBinding(ChineseTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseTemplateActivity_ViewBinding(ChineseTemplateActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvTemplate'", RecyclerView.class);
    target.ll_endNoData = Utils.findRequiredViewAsType(source, R.id.ll_endNoData, "field 'll_endNoData'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srf_template, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChineseTemplateActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.topbar = null;
    target.rvTemplate = null;
    target.ll_endNoData = null;
    target.mRefresh = null;
  }
}
