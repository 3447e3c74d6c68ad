/*
 * Connects WriteSummarizeActivity's widget fields and its onClick handler to the inflated layout,
 * using the same lookup, cast and assign steps for every view. Seven clickable views get a
 * listener that forwards to onClick, and each is also kept in a field of this object so unbind()
 * can detach it. unbind() nulls the activity's fields, removes the listeners and leaves the
 * binding spent, so a second call throws.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.roundview.RoundRelativeLayout;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class WriteSummarizeActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(), which checks it to refuse a repeated call.
   */
  private WriteSummarizeActivity target;

  /**
   * The following seven View fields exist only for listener removal in unbind().
   * btnJianyijianyanView is the only one without a matching activity field.
   */
  private View btnHistoryZixunmiaoshuView;

  private View btnDescView;

  private View btnJianyijianchaView;

  private View btnHistoryChuliyijianView;

  private View btnAdviceView;

  private View btnPostView;

  private View btnJianyijianyanView;

  @UiThread
  public WriteSummarizeActivity_ViewBinding(WriteSummarizeActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteSummarizeActivity_ViewBinding(final WriteSummarizeActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // Each view that is both a field and a click target is fetched once and cast for the activity
    // field, and the uncast reference is kept for unbind(). A missing id or a wrong type throws,
    // with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.btn_history_zixunmiaoshu, "field 'btnHistoryZixunmiaoshu' and method 'onClick'");
    target.btnHistoryZixunmiaoshu = Utils.castView(view, R.id.btn_history_zixunmiaoshu, "field 'btnHistoryZixunmiaoshu'", TextView.class);
    btnHistoryZixunmiaoshuView = view;
    // Forwards to the activity's onClick, whose switch tells the views apart by id. The debouncing
    // listener drops a click that arrives while an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups for views that need no listener. The activity reads these fields in its text
    // and touch listeners and in onClick, so they must be bound before those run.
    target.etZixunmiaoshuInput = Utils.findRequiredViewAsType(source, R.id.et_zixunmiaoshu_input, "field 'etZixunmiaoshuInput'", EditText.class);
    target.tvZxmsTextNum = Utils.findRequiredViewAsType(source, R.id.tv_zxms_text_num, "field 'tvZxmsTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_desc, "field 'btnDesc' and method 'onClick'");
    target.btnDesc = Utils.castView(view, R.id.btn_desc, "field 'btnDesc'", QMUIRoundRelativeLayout.class);
    btnDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJianyijiancha = Utils.findRequiredViewAsType(source, R.id.tv_jianyijiancha, "field 'tvJianyijiancha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jianyijiancha, "field 'btnJianyijiancha' and method 'onClick'");
    target.btnJianyijiancha = Utils.castView(view, R.id.btn_jianyijiancha, "field 'btnJianyijiancha'", RoundRelativeLayout.class);
    btnJianyijianchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_chuliyijian, "field 'btnHistoryChuliyijian' and method 'onClick'");
    target.btnHistoryChuliyijian = Utils.castView(view, R.id.btn_history_chuliyijian, "field 'btnHistoryChuliyijian'", TextView.class);
    btnHistoryChuliyijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etChuliyijianInput = Utils.findRequiredViewAsType(source, R.id.et_chuliyijian_input, "field 'etChuliyijianInput'", EditText.class);
    target.tvClyjTextNum = Utils.findRequiredViewAsType(source, R.id.tv_clyj_text_num, "field 'tvClyjTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_advice, "field 'btnAdvice' and method 'onClick'");
    target.btnAdvice = Utils.castView(view, R.id.btn_advice, "field 'btnAdvice'", QMUIRoundRelativeLayout.class);
    btnAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onClick'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", QMUIRoundButton.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's event() writes picker results into this view, so it must be bound before any
    // RefreshDataEvent arrives.
    target.tvJianyijianyan = Utils.findRequiredViewAsType(source, R.id.tv_jianyijianyan, "field 'tvJianyijianyan'", TextView.class);
    // btn_jianyijianyan gets only a listener. The activity has no field for it, so this reference
    // is the only handle for removing that listener.
    view = Utils.findRequiredView(source, R.id.btn_jianyijianyan, "method 'onClick'");
    btnJianyijianyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteSummarizeActivity target = this.target;
    // A repeated unbind() fails here because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any of its code that runs later finds
    // them cleared.
    target.topbar = null;
    target.btnHistoryZixunmiaoshu = null;
    target.etZixunmiaoshuInput = null;
    target.tvZxmsTextNum = null;
    target.btnDesc = null;
    target.tvJianyijiancha = null;
    target.btnJianyijiancha = null;
    target.btnHistoryChuliyijian = null;
    target.etChuliyijianInput = null;
    target.tvClyjTextNum = null;
    target.btnAdvice = null;
    target.btnPost = null;
    target.tvJianyijianyan = null;

    // The anonymous listeners capture the activity, so detaching them keeps these views from
    // holding it after unbind().
    btnHistoryZixunmiaoshuView.setOnClickListener(null);
    btnHistoryZixunmiaoshuView = null;
    btnDescView.setOnClickListener(null);
    btnDescView = null;
    btnJianyijianchaView.setOnClickListener(null);
    btnJianyijianchaView = null;
    btnHistoryChuliyijianView.setOnClickListener(null);
    btnHistoryChuliyijianView = null;
    btnAdviceView.setOnClickListener(null);
    btnAdviceView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnJianyijianyanView.setOnClickListener(null);
    btnJianyijianyanView = null;
  }
}
