/*
 * Connects ClinicHomeFragment's view fields to the views found under a given root, and routes
 * clicks on six of those views to the fragment's onClick. The constructor looks up each view by id
 * and casts it to the field's declared type. It also keeps its own reference to each clickable
 * view, so unbind can detach the listeners later. unbind works only once: it nulls every bound
 * field on the fragment, clears the six listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.calvoza.doctor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class ClinicHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ClinicHomeFragment target;

  /**
   * Clickable views are held here as well as on the fragment. btnFollow and btnDocMore have no
   * fragment field at all, and unbind still needs all six to remove their listeners.
   */
  private View btnSummaryView;
  private View ivClinicPhoneView;
  private View ivPrivodeView;
  private View btnOutRoomView;
  private View btnFollowView;
  private View btnDocMoreView;

  public ClinicHomeFragment_ViewBinding(final ClinicHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has a different type, so a layout mismatch shows up when binding.
    target.vBg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'vBg'", ImageView.class);
    target.tvCliniSummary = Utils.findRequiredViewAsType(source, R.id.tv_clini_summary, "field 'tvCliniSummary'", TextView.class);
    View view;
    // Views with a click handler are found untyped first and then cast. This way the same view can
    // be stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_summary, "field 'btnSummary' and method 'onClick'");
    target.btnSummary = Utils.castView(view, R.id.btn_summary, "field 'btnSummary'", QMUIRoundRelativeLayout.class);
    btnSummaryView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession. Every
    // clickable view forwards to the same onClick, which must tell the sources apart by the view
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClinicHead = Utils.findRequiredViewAsType(source, R.id.iv_clinic_head, "field 'ivClinicHead'", QMUIRadiusImageView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clinic_phone, "field 'ivClinicPhone' and method 'onClick'");
    target.ivClinicPhone = Utils.castView(view, R.id.iv_clinic_phone, "field 'ivClinicPhone'", ImageView.class);
    ivClinicPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUbar = Utils.findRequiredViewAsType(source, R.id.ubar, "field 'mUbar'", LinearLayout.class);
    target.ivTopClinicHead = Utils.findRequiredViewAsType(source, R.id.iv_top_clinic_head, "field 'ivTopClinicHead'", QMUIRadiusImageView.class);
    target.tvTopClinicName = Utils.findRequiredViewAsType(source, R.id.tv_top_clinic_name, "field 'tvTopClinicName'", TextView.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", RelativeLayout.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", RelativeLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Toolbar.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", CollapsingToolbarLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabSegment'", QMUITabSegment2.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.rvDoctorProvide = Utils.findRequiredViewAsType(source, R.id.rv_doctor_provide, "field 'rvDoctorProvide'", RecyclerView.class);
    target.rvDoctorList = Utils.findRequiredViewAsType(source, R.id.rv_doctor_list, "field 'rvDoctorList'", RecyclerView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.noArBlue = Utils.findRequiredViewAsType(source, R.id.no_ar_blue, "field 'noArBlue'", ImageView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", RelativeLayout.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", TextView.class);
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_privode, "field 'mIvPrivode' and method 'onClick'");
    target.mIvPrivode = Utils.castView(view, R.id.iv_privode, "field 'mIvPrivode'", ImageView.class);
    ivPrivodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_out_room, "field 'mBtnOutRoom' and method 'onClick'");
    target.mBtnOutRoom = Utils.castView(view, R.id.btn_out_room, "field 'mBtnOutRoom'", TextView.class);
    btnOutRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click listener is set up for btnFollow and btnDocMore, because the fragment declares
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onClick'");
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_doc_more, "method 'onClick'");
    btnDocMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicHomeFragment target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds any views after its view is torn down.
    target.vBg = null;
    target.tvCliniSummary = null;
    target.btnSummary = null;
    target.ivClinicHead = null;
    target.tvClinicName = null;
    target.ivClinicPhone = null;
    target.mUbar = null;
    target.ivTopClinicHead = null;
    target.tvTopClinicName = null;
    target.mViewTop = null;
    target.mBtnBack = null;
    target.topbar = null;
    target.collapsingTopbarLayout = null;
    target.mTabSegment = null;
    target.mAppBar = null;
    target.rvDoctorProvide = null;
    target.rvDoctorList = null;
    target.rvEvaluate = null;
    target.scrollview = null;
    target.noArBlue = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mIvFollow = null;
    target.mIvPrivode = null;
    target.mIvShare = null;
    target.mBtnShare = null;
    target.mBtnOutRoom = null;

    // Removing the listeners breaks the link from each view to its anonymous listener, which holds
    // the fragment.
    btnSummaryView.setOnClickListener(null);
    btnSummaryView = null;
    ivClinicPhoneView.setOnClickListener(null);
    ivClinicPhoneView = null;
    ivPrivodeView.setOnClickListener(null);
    ivPrivodeView = null;
    btnOutRoomView.setOnClickListener(null);
    btnOutRoomView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnDocMoreView.setOnClickListener(null);
    btnDocMoreView = null;
  }
}
