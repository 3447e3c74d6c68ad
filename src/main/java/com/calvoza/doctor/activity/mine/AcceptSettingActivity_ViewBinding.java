/*
 * Looks up the activity's top bar and switch by id, stores them in its fields, and sets them to
 * null again on unbind.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.switchbutton.SwitchButton;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AcceptSettingActivity_ViewBinding implements Unbinder {
    private AcceptSettingActivity target;

    public AcceptSettingActivity_ViewBinding(AcceptSettingActivity target) {
        // Without a given root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AcceptSettingActivity_ViewBinding(AcceptSettingActivity target, View source) {
        this.target = target;
       target.setTopBar = Utils.findRequiredViewAsType(source, R.id.set_topbar, "field 'setTopBar'", QMUITopBarLayout.class);
       target.sb_singWarn = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'sb_singWarn'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        AcceptSettingActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.setTopBar = null;
        target.sb_singWarn = null;
    }
}
