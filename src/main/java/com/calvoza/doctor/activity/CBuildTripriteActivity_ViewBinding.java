/*
 * Connects CBuildTripriteActivity's view fields to views found by id under a root view, and sends
 * clicks on the build button and the time text to onClickViewed and onClickView. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls every field and detaches
 * both click listeners, and works only once.
 */
package com.calvoza.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CBuildTripriteActivity_ViewBinding implements Unbinder {
  private CBuildTripriteActivity target;

  private View qmbtnBuildGView;

  private View tvCBuildTimeView;

  public CBuildTripriteActivity_ViewBinding(CBuildTripriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CBuildTripriteActivity_ViewBinding(final CBuildTripriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or of another type, and its message
    // names the field.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qmbtn_buildG, "field 'qmbtn_buildG' and method 'onClickViewed'");
    target.qmbtn_buildG = Utils.castView(view, R.id.qmbtn_buildG, "field 'qmbtn_buildG'", QMUIRoundButton.class);
    // The clickable views are kept so unbind can detach their listeners.
    qmbtnBuildGView = view;
    // DebouncingOnClickListener ignores a further click made before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.et_cbuildGroupName = Utils.findRequiredViewAsType(source, R.id.et_cbuildGroupName, "field 'et_cbuildGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cBuildTime, "field 'tv_cBuildTime' and method 'onClickView'");
    target.tv_cBuildTime = Utils.castView(view, R.id.tv_cBuildTime, "field 'tv_cBuildTime'", TextView.class);
    tvCBuildTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rlv_cclinic = Utils.findRequiredViewAsType(source, R.id.rlv_cclinic, "field 'rlv_cclinic'", RecyclerView.class);
    target.tv_matchPName = Utils.findRequiredViewAsType(source, R.id.tv_matchPName, "field 'tv_matchPName'", TextView.class);
    target.tv_pGender = Utils.findRequiredViewAsType(source, R.id.tv_pGender, "field 'tv_pGender'", TextView.class);
    target.tv_pAge = Utils.findRequiredViewAsType(source, R.id.tv_pAge, "field 'tv_pAge'", TextView.class);
    target.tv_pDept = Utils.findRequiredViewAsType(source, R.id.tv_pDept, "field 'tv_pDept'", TextView.class);
  }

  @Override
  public void unbind() {
    CBuildTripriteActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.qmbtn_buildG = null;
    target.et_cbuildGroupName = null;
    target.tv_cBuildTime = null;
    target.rlv_cclinic = null;
    target.tv_matchPName = null;
    target.tv_pGender = null;
    target.tv_pAge = null;
    target.tv_pDept = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    qmbtnBuildGView.setOnClickListener(null);
    qmbtnBuildGView = null;
    tvCBuildTimeView.setOnClickListener(null);
    tvCBuildTimeView = null;
  }
}
