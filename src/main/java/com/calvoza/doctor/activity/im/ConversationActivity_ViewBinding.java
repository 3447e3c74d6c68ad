/*
 * Connects ConversationActivity's five view fields to the views with matching ids in the layout
 * and clears them again on unbind. A view that is missing or of the wrong class makes binding fail
 * with a message naming the field.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.calvoza.doctor.view.AnnouceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rvTopButton = Utils.findRequiredViewAsType(source, R.id.rv_top_button, "field 'rvTopButton'", RecyclerView.class);
    target.rongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'rongContent'", FrameLayout.class);
    target.annouceView = Utils.findRequiredViewAsType(source, R.id.view_annouce, "field 'annouceView'", AnnouceView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws, since the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rvTopButton = null;
    target.rongContent = null;
    target.annouceView = null;
    target.lineTop = null;
  }
}
