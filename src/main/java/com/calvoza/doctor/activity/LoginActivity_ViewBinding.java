/*
 * Connects LoginActivity's annotated fields to views under a given root and routes clicks on four
 * views to its onClick through ButterKnife's debouncing listeners. The constructor must run before
 * the activity reads those fields. unbind reverses the binding by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.calvoza.doctor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sendCodeView;

  private View loginButtonView;

  private View registerView;

  private View registerView2;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the given description, when the id is missing or the view
    // has the wrong type, so a layout mismatch shows up at bind time.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'phoneEditText'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'codeEditText'", EditText.class);
    // The send button is both a field and a click target, so it is looked up once, cast, and kept
    // in sendCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.btn_send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // Rapid repeated clicks are filtered before they reach the activity's onClick, which receives
    // the clicked view to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.login, "field 'loginButton'", QMUIRoundButton.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbx = Utils.findRequiredViewAsType(source, R.id.cbx, "field 'cbx'", CheckBox.class);
    // The two link views are click targets only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register2, "method 'onClick'");
    registerView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.codeEditText = null;
    target.sendCode = null;
    target.loginButton = null;
    target.cbx = null;

    // Detaching the listeners stops the views from holding the activity through these anonymous
    // classes.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    registerView2.setOnClickListener(null);
    registerView2 = null;
  }
}
