/*
 * Binds the views of a group conversation screen onto fields of ConversationGroupActivity and
 * clears them again. The constructor looks up each view by id under a root view and casts it to
 * the widget type its field expects. unbind nulls every one of those fields and throws if it is
 * called a second time.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.calvoza.doctor.view.AnnouceView;

public class ConversationGroupActivity_ViewBinding implements Unbinder {
  private ConversationGroupActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be in
   * the window or the required lookups below fail.
   */
  public ConversationGroupActivity_ViewBinding(ConversationGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationGroupActivity_ViewBinding(ConversationGroupActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Utils throw, and the
    // quoted field name goes into that error message.
    target.rongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'rongContent'", FrameLayout.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayout.class);
    target.annouceView = Utils.findRequiredViewAsType(source, R.id.view_annouce, "field 'annouceView'", AnnouceView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", RelativeLayout.class);
    target.cl_topCd = Utils.findRequiredViewAsType(source, R.id.cl_topCd, "field 'cl_topCd'", ConstraintLayout.class);
    target.tv_cg_countDown = Utils.findRequiredViewAsType(source, R.id.tv_cg_countDown, "field 'tv_cg_countDown'", TextView.class);
    target.fl_mulAvatar = Utils.findRequiredViewAsType(source, R.id.fl_mulAvatar, "field 'fl_mulAvatar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ConversationGroupActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw here instead of
    // quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.rongContent = null;
    target.lineTop = null;
    target.annouceView = null;
    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mBtnMore = null;
    target.cl_topCd = null;
    target.tv_cg_countDown = null;
    target.fl_mulAvatar = null;
  }
}
