/*
 * Connects HomeController's annotated fields and click handler to the views in its inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each view by id, stores it in
 * the target's field, and attaches listeners to three clickable views that forward to
 * target.onClick. Those three views are kept in fields so that unbind can later remove their
 * listeners. The object holds state from construction until unbind: target is set once and cleared
 * by unbind, which may run only once.
 */
package com.calvoza.doctor.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeController_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is how a second unbind call is
   * detected.
   */
  private HomeController target;

  /**
   * btnJiezhenView, ccMsgView and tvYyglView are kept only so that unbind can detach their
   * listeners.
   */
  private View btnJiezhenView;

  private View ccMsgView;

  private View tvYyglView;

  /**
   * HomeController is itself the view that holds the inflated layout, so it also serves as the
   * source searched for the child views.
   */
  public HomeController_ViewBinding(HomeController target) {
    this(target, target);
  }

  public HomeController_ViewBinding(final HomeController target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type. The
    // description string names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvDiseaseTitle = Utils.findRequiredViewAsType(source, R.id.tvj2, "field 'tvDiseaseTitle'", TextView.class);
    target.tvDiseaseName = Utils.findRequiredViewAsType(source, R.id.tv_disease_name, "field 'tvDiseaseName'", TextView.class);
    target.tvDiseaseDetail = Utils.findRequiredViewAsType(source, R.id.tv_disease_detail, "field 'tvDiseaseDetail'", TextView.class);
    target.ccOrderInfo = Utils.findRequiredViewAsType(source, R.id.cc_order_info, "field 'ccOrderInfo'", ConstraintLayout.class);
    target.ccNoData = Utils.findRequiredViewAsType(source, R.id.cc_no_data, "field 'ccNoData'", ConstraintLayout.class);
    target.ccInfo = Utils.findRequiredViewAsType(source, R.id.cc_info, "field 'ccInfo'", ConstraintLayout.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.ubar = Utils.findRequiredViewAsType(source, R.id.ubar, "field 'ubar'", LinearLayout.class);
    target.ivTopHead = Utils.findRequiredViewAsType(source, R.id.iv_top_head, "field 'ivTopHead'", QMUIRadiusImageView.class);
    target.tvTopDocName = Utils.findRequiredViewAsType(source, R.id.tv_top_doc_name, "field 'tvTopDocName'", TextView.class);
    target.tvTopOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_top_order_status, "field 'tvTopOrderStatus'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabSegment'", QMUITabSegment2.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", LinearLayout.class);
    // The same local view is reused for each clickable id. All three listeners call the single
    // onClick method, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_jiezhen, "method 'onClick'");
    btnJiezhenView = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops repeated clicks fired in
    // quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cc_msg, "method 'onClick'");
    ccMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yygl, "method 'onClick'");
    tvYyglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second call finds null
    // and throws instead of clearing twice.
    HomeController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvDocName = null;
    target.tvOrderStatus = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvDiseaseTitle = null;
    target.tvDiseaseName = null;
    target.tvDiseaseDetail = null;
    target.ccOrderInfo = null;
    target.ccNoData = null;
    target.ccInfo = null;
    target.tvMsgTitle = null;
    target.ubar = null;
    target.ivTopHead = null;
    target.tvTopDocName = null;
    target.tvTopOrderStatus = null;
    target.viewpager = null;
    target.refreshLayout = null;
    target.mTabSegment = null;
    target.mAppBar = null;
    target.ivTag = null;
    target.viewTop = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the controller through them.
    btnJiezhenView.setOnClickListener(null);
    btnJiezhenView = null;
    ccMsgView.setOnClickListener(null);
    ccMsgView = null;
    tvYyglView.setOnClickListener(null);
    tvYyglView = null;
  }
}
