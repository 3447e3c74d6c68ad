/*
 * Connects ChineseHerbsActivity's view fields to views in its layout and sends clicks on the
 * template label, the count badge and the cart layout to onViewClicked. The one-argument
 * constructor binds against the window's decor view. unbind nulls every bound field and removes
 * the three click listeners, and works only once.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.calvoza.doctor.view.recycle.RecycerLoadMoreScrollView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChineseHerbsActivity_ViewBinding implements Unbinder {
  private ChineseHerbsActivity target;

  public ChineseHerbsActivity_ViewBinding(ChineseHerbsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseHerbsActivity_ViewBinding(final ChineseHerbsActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and uses
    // the quoted description in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar,"field 'topbar'", QMUITopBarLayout.class);
    target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug,"field 'rvDrug'", RecyclerView.class);
    viewSource = Utils.findRequiredView(source, R.id.tv_template,
        "field 'tvtemplate' and method 'onViewClicked'");
    target.tvtemplate = Utils.castView(viewSource, R.id.tv_template, "field 'tvtemplate'",TextView.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap opens one screen.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The badge is both a bound field and a click source, so its view is stored for unbind to
    // detach.
    viewSource2 = Utils.findRequiredView(source, R.id.tv_herbs_num,
            "field 'mTvHerbsNum' and method 'onViewClicked'");
    target.mTvHerbsNum = Utils.castView(viewSource2, R.id.tv_herbs_num, "field 'mTvHerbsNum'",  TextView.class);
    viewSource2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    viewSource3 = Utils.findRequiredView(source, R.id.rl_herbs_car,
            "field 'mRlHerbsCar' and method 'onViewClicked'");
    target.mRlHerbsCar = Utils.castView(viewSource3, R.id.rl_herbs_car, "field 'mRlHerbsCar'",  RelativeLayout.class);
    viewSource3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // These remaining views have no click handlers and are only assigned.
    target.mLlEndNoData = Utils.findRequiredViewAsType(source, R.id.ll_endNoData,"field 'mLlEndNoData'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srf_herbs,"field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRvRdLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_rd_loadMore,"field 'mRvRdLoadMore'", RecycerLoadMoreScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search,"field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and then cleared, so a second unbind finds null and throws.
    ChineseHerbsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.topbar = null;
    target.rvDrug = null;
    target.tvtemplate = null;
    target.mTvHerbsNum = null;
    target.mRlHerbsCar = null;
    target.mLlEndNoData = null;
    target.mRefresh = null;
    target.mRvRdLoadMore = null;
    target.etSearch = null;
    // Removing the listeners drops the views' references to the activity through the anonymous
    // click listeners.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
  /**
   * The three clickable views are kept so unbind can clear their listeners.
   */
  private View viewSource;
  private View viewSource2;
  private View viewSource3;

}
