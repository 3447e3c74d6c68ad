/*
 * Connects the activity's view fields to their views by id and sends clicks from the four action
 * views to onViewClicked. The constructor finds each view, casts it to the field's type and, for
 * clickable ones, attaches a debouncing listener. unbind reverses this by clearing the fields and
 * detaching the listeners. It can run only once per binding.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SignatureCommitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, so a second unbind call throws.
     */
    private SignatureCommitActivity target;

    /**
     * Kept separately from the target's fields so unbind can still detach listeners after those
     * fields are nulled.
     */
    private View view7f0a00d6;
    private View view7f0a00b4;
    private View view7f0a00e7;
    private View view7f0a00e6;

    public SignatureCommitActivity_ViewBinding(SignatureCommitActivity target) {
        // Uses the window's decor view as root, so the activity's content must already be set or
        // the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SignatureCommitActivity_ViewBinding(final SignatureCommitActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw, with the quoted text naming the field in the
        // message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_look_certificate, "field 'btnLookCertificate' and method 'onViewClicked'");
        target.btnLookCertificate = Utils.castView(view, R.id.btn_look_certificate, "field 'btnLookCertificate'", LinearLayout.class);
        view7f0a00d6 = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not start two uploads or two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'imgSign'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", QMUIRoundButton.class);
        view7f0a00b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_re_sign, "field 'btnReSign' and method 'onViewClicked'");
        target.btnReSign = Utils.castView(view, R.id.btn_re_sign, "field 'btnReSign'", QMUIRoundButton.class);
        view7f0a00e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_re_certification, "field 'btnReCertification' and method 'onViewClicked'");
        target.btnReCertification = Utils.castView(view, R.id.btn_re_certification, "field 'btnReCertification'", QMUIRoundButton.class);
        view7f0a00e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignatureCommitActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.btnLookCertificate = null;
        target.imgSign = null;
        target.btnCommit = null;
        target.btnReSign = null;
        target.btnReCertification = null;

        // Removing the listener stops the view from holding a reference to the activity through
        // the anonymous listener.
        view7f0a00d6.setOnClickListener(null);
        view7f0a00d6 = null;
        view7f0a00b4.setOnClickListener(null);
        view7f0a00b4 = null;
        view7f0a00e7.setOnClickListener(null);
        view7f0a00e7 = null;
        view7f0a00e6.setOnClickListener(null);
        view7f0a00e6 = null;
    }
}
