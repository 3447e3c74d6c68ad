/*
 * Finds each required view of the inflated layout by resource id, casts it to the widget type the
 * fragment expects and stores it in the fragment's fields, then attaches six click listeners that
 * forward to the fragment's handlers. The constructor must run after the layout exists, because
 * every lookup fails on a missing view instead of returning null. unbind reverses the work: it
 * clears the fragment's fields, then detaches each listener through the six View fields kept for
 * that purpose. Calling unbind a second time is rejected.
 */
package com.calvoza.doctor.fragment.im;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.roundview.RoundRelativeLayout;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class HospitalHouseApplyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null, and a second unbind throws when it
   * finds it null.
   */
  private HospitalHouseApplyFragment target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener after
   * the fragment's own fields have been cleared.
   */
  private View historyZhushuView;
  private View voiceZhushuView;
  private View historyXianbingshiView;
  private View voiceXianbingshiView;
  private View jibingzhenduanView;
  private View postView;

  public HospitalHouseApplyFragment_ViewBinding(final HospitalHouseApplyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvHosTitle = Utils.findRequiredViewAsType(source, R.id.tv_hos_title, "field 'tvHosTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.no11 = Utils.findRequiredViewAsType(source, R.id.no11, "field 'no11'", TextView.class);
    View view;
    // Views that carry both a field and a click handler are found first and cast second, so the
    // same reference can also get a listener; the description names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btn_history_zhushu, "field 'btnHistoryZhushu' and method 'inputHistory'");
    target.btnHistoryZhushu = Utils.castView(view, R.id.btn_history_zhushu, "field 'btnHistoryZhushu'", TextView.class);
    historyZhushuView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the same inputHistory handler is also bound to
        // btn_history_xianbingshi below.
        target.inputHistory(p0);
      }
    });
    target.etZhushuInput = Utils.findRequiredViewAsType(source, R.id.et_zhushu_input, "field 'etZhushuInput'", EditText.class);
    target.tvZhushuTextNum = Utils.findRequiredViewAsType(source, R.id.tv_zhushu_text_num, "field 'tvZhushuTextNum'", TextView.class);
    // voicePut is shared with btn_voice_xianbingshi, so it too receives the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_voice_zhushu, "field 'btnVoiceZhushu' and method 'voicePut'");
    target.btnVoiceZhushu = Utils.castView(view, R.id.btn_voice_zhushu, "field 'btnVoiceZhushu'", QMUIRoundRelativeLayout.class);
    voiceZhushuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voicePut(p0);
      }
    });
    target.no12 = Utils.findRequiredViewAsType(source, R.id.no12, "field 'no12'", TextView.class);
    // Second button routed to inputHistory; the handler receives this view rather than
    // btn_history_zhushu.
    view = Utils.findRequiredView(source, R.id.btn_history_xianbingshi, "field 'btnHistoryXianbingshi' and method 'inputHistory'");
    target.btnHistoryXianbingshi = Utils.castView(view, R.id.btn_history_xianbingshi, "field 'btnHistoryXianbingshi'", TextView.class);
    historyXianbingshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputHistory(p0);
      }
    });
    target.etXianbingsInput = Utils.findRequiredViewAsType(source, R.id.et_xianbings_input, "field 'etXianbingsInput'", EditText.class);
    target.tvXianbingsTextNum = Utils.findRequiredViewAsType(source, R.id.tv_xianbings_text_num, "field 'tvXianbingsTextNum'", TextView.class);
    // Second button routed to voicePut.
    view = Utils.findRequiredView(source, R.id.btn_voice_xianbingshi, "field 'btnVoiceXianbingshi' and method 'voicePut'");
    target.btnVoiceXianbingshi = Utils.castView(view, R.id.btn_voice_xianbingshi, "field 'btnVoiceXianbingshi'", QMUIRoundRelativeLayout.class);
    voiceXianbingshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voicePut(p0);
      }
    });
    target.noJy = Utils.findRequiredViewAsType(source, R.id.no_jy, "field 'noJy'", TextView.class);
    target.no33 = Utils.findRequiredViewAsType(source, R.id.no33, "field 'no33'", TextView.class);
    target.tvJibingzhenduan = Utils.findRequiredViewAsType(source, R.id.tv_jibingzhenduan, "field 'tvJibingzhenduan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jibingzhenduan, "field 'btnJibingzhenduan' and method 'addjibing'");
    target.btnJibingzhenduan = Utils.castView(view, R.id.btn_jibingzhenduan, "field 'btnJibingzhenduan'", RoundRelativeLayout.class);
    jibingzhenduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addjibing takes no arguments, so the clicked view is discarded here.
        target.addjibing();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'addSave'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", QMUIRoundButton.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addSave takes no arguments; this click starts the fragment's save action.
        target.addSave();
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HospitalHouseApplyFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a fragment already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the guard above trips on any later call.
    this.target = null;

    target.topbar = null;
    target.tvHosTitle = null;
    target.tvName = null;
    target.tvSex = null;
    target.view1 = null;
    target.tvAge = null;
    target.tvDept = null;
    target.no11 = null;
    target.btnHistoryZhushu = null;
    target.etZhushuInput = null;
    target.tvZhushuTextNum = null;
    target.btnVoiceZhushu = null;
    target.no12 = null;
    target.btnHistoryXianbingshi = null;
    target.etXianbingsInput = null;
    target.tvXianbingsTextNum = null;
    target.btnVoiceXianbingshi = null;
    target.noJy = null;
    target.no33 = null;
    target.tvJibingzhenduan = null;
    target.btnJibingzhenduan = null;
    target.btnPost = null;
    target.line2 = null;

    // Removing the listeners drops the references the anonymous listeners hold to target, so these
    // views no longer keep the fragment reachable.
    historyZhushuView.setOnClickListener(null);
    historyZhushuView = null;
    voiceZhushuView.setOnClickListener(null);
    voiceZhushuView = null;
    historyXianbingshiView.setOnClickListener(null);
    historyXianbingshiView = null;
    voiceXianbingshiView.setOnClickListener(null);
    voiceXianbingshiView = null;
    jibingzhenduanView.setOnClickListener(null);
    jibingzhenduanView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
