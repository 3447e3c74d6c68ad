/*
 * Looks up the six views that ScanCodeActivity marks with @BindView, assigns them to its fields,
 * and sets them all to null on unbind. Lookups run against the given root view, or against the
 * activity window's decor view in the one-argument form. Each lookup throws if its id is absent or
 * holds another view type. The listeners set in the activity's initListener call methods on these
 * fields, so binding has to happen first.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    target.setTopBar = Utils.findRequiredViewAsType(source, R.id.set_topbar, "field 'setTopBar'", QMUITopBarLayout.class);
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.qr_iv, "field 'qrIv'", ImageView.class);
    target.qrTv = Utils.findRequiredViewAsType(source, R.id.qr_tv, "field 'qrTv'", TextView.class);
    target.qrBut = Utils.findRequiredViewAsType(source, R.id.qr_but, "field 'qrBut'", QMUIRoundButton.class);
    target.againBut = Utils.findRequiredViewAsType(source, R.id.again_but, "field 'againBut'", QMUIRoundButton.class);
    target.exitBut = Utils.findRequiredViewAsType(source, R.id.exit_but, "field 'exitBut'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // Guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setTopBar = null;
    target.qrIv = null;
    target.qrTv = null;
    target.qrBut = null;
    target.againBut = null;
    target.exitBut = null;
  }
}
