/*
 * Connects the two views that PushSettingActivity marks with @BindView to their ids, and clears
 * them again on unbind. The one-argument constructor looks them up in the activity window's decor
 * view. findRequiredViewAsType throws if an id is missing or holds a different view type.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.switchbutton.SwitchButton;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    target.setTopBar = Utils.findRequiredViewAsType(source, R.id.set_topbar, "field 'setTopBar'", QMUITopBarLayout.class);
    target.sb_singWarn = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'sb_singWarn'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // A second unbind is rejected rather than ignored, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setTopBar = null;
    target.sb_singWarn = null;
  }
}
