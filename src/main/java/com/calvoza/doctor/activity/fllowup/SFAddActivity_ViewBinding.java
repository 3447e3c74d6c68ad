/*
 * Binds SFAddActivity's views and clicks. The constructor finds each bound view under a root view,
 * stores it in the activity's field, and wires six buttons to onViewClicked. It keeps the click
 * views in its own fields so unbind can later detach their listeners and clear every reference.
 * Fields are valid only between construction and unbind.
 */
package com.calvoza.doctor.activity.fllowup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SFAddActivity_ViewBinding implements Unbinder {
  private SFAddActivity target;

  private View etSfObjBtnChooseView;
  private View etSfQuestionnaireBtnChooseView;
  private View ivVisitContentAddView;
  private View etSfBtnSaveDraftView;
  private View etSfBtnSaveAndSendView;
  private View etSfBtnSaveAndSend1View;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * lookups find nothing.
   */
  public SFAddActivity_ViewBinding(SFAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFAddActivity_ViewBinding(final SFAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etSfInputName = Utils.findRequiredViewAsType(source, R.id.et_sf_input_name, "field 'etSfInputName'", EditText.class);
    target.tvSfInputTip = Utils.findRequiredViewAsType(source, R.id.tv_sf_input_tip, "field 'tvSfInputTip'", TextView.class);
    // This button is both a bound field and a click target, so it is found once with
    // findRequiredView and then cast.
    view = Utils.findRequiredView(source, R.id.et_sf_obj_btn_choose, "field 'etSfObjBtnChoose' and method 'onViewClicked'");
    target.etSfObjBtnChoose = Utils.castView(view, R.id.et_sf_obj_btn_choose, "field 'etSfObjBtnChoose'", QMUIRoundButton.class);
    etSfObjBtnChooseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice, for example saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_patient, "field 'flowLayout'", TagFlowLayout.class);
    target.tvSfUserName = Utils.findRequiredViewAsType(source, R.id.tv_sf_user_name, "field 'tvSfUserName'", TextView.class);
    target.llBtnsLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_btns_layout1, "field 'llBtnsLayout1'", LinearLayout.class);
    target.llBtnsLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_btns_layout2, "field 'llBtnsLayout2'", QMUIRoundLinearLayout.class);
    target.visitContentRv = Utils.findRequiredViewAsType(source, R.id.rv_visit_content, "field 'visitContentRv'", RecyclerView.class);
    // The questionnaire button has no field in the activity; its view is kept here only so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.et_sf_questionnaire_btn_choose, "method 'onViewClicked'");
    etSfQuestionnaireBtnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visit_content_add, "method 'onViewClicked'");
    ivVisitContentAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sf_btn_save_draft, "method 'onViewClicked'");
    etSfBtnSaveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sf_btn_save_and_send, "method 'onViewClicked'");
    etSfBtnSaveAndSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sf_btn_save_and_send1, "method 'onViewClicked'");
    etSfBtnSaveAndSend1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners stops
   * the views and the activity from keeping each other alive.
   */
  @Override
  public void unbind() {
    SFAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etSfInputName = null;
    target.tvSfInputTip = null;
    target.etSfObjBtnChoose = null;
    target.flowLayout = null;
    target.tvSfUserName = null;
    target.llBtnsLayout1 = null;
    target.llBtnsLayout2 = null;
    target.visitContentRv = null;

    // Listeners are removed through the saved views, since most of these buttons have no field in
    // the activity to reach them by.
    etSfObjBtnChooseView.setOnClickListener(null);
    etSfObjBtnChooseView = null;
    etSfQuestionnaireBtnChooseView.setOnClickListener(null);
    etSfQuestionnaireBtnChooseView = null;
    ivVisitContentAddView.setOnClickListener(null);
    ivVisitContentAddView = null;
    etSfBtnSaveDraftView.setOnClickListener(null);
    etSfBtnSaveDraftView = null;
    etSfBtnSaveAndSendView.setOnClickListener(null);
    etSfBtnSaveAndSendView = null;
    etSfBtnSaveAndSend1View.setOnClickListener(null);
    etSfBtnSaveAndSend1View = null;
  }
}
