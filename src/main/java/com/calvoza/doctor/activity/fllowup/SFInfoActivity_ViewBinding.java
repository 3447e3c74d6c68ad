/*
 * Fills SFInfoActivity's view fields by looking up each id in a root view, which is the activity's
 * decor view unless another source is given; unbind clears them later. Each lookup fails with an
 * error naming the field if the id is absent or the view is of the wrong type.
 */
package com.calvoza.doctor.activity.fllowup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SFInfoActivity_ViewBinding implements Unbinder {
  private SFInfoActivity target;

  public SFInfoActivity_ViewBinding(SFInfoActivity target) {
    // The one-argument form searches the whole window, so the activity's layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public SFInfoActivity_ViewBinding(SFInfoActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvSfInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_sf_info_title, "field 'tvSfInfoTitle'", TextView.class);
    target.tvSfInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_sf_info_date, "field 'tvSfInfoDate'", TextView.class);
    target.tvSfInfoProgress = Utils.findRequiredViewAsType(source, R.id.tv_sf_info_progress, "field 'tvSfInfoProgress'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_visit_info, "field 'rvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SFInfoActivity target = this.target;
    // Clearing target first makes a second unbind call throw, instead of nulling the fields again
    // without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvSfInfoTitle = null;
    target.tvSfInfoDate = null;
    target.tvSfInfoProgress = null;
    target.rvInfo = null;
  }
}
