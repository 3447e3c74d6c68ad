/*
 * Connects CheckDetailFragment's annotated fields and its post handler to the views under a given
 * root view, and undoes that on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It keeps the post button so its click listener can be removed
 * later, and it routes clicks through a debouncing listener to target.post(). unbind clears every
 * field and the listener and can succeed only once.
 */
package com.calvoza.doctor.fragment.im;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CheckDetailFragment_ViewBinding implements Unbinder {
  private CheckDetailFragment target;

  /**
   * Kept only so that unbind can still remove the click listener after target.btnPost has been set
   * to null.
   */
  private View btnPostView;

  public CheckDetailFragment_ViewBinding(final CheckDetailFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvItemcount = Utils.findRequiredViewAsType(source, R.id.tv_itemcount, "field 'tvItemcount'", TextView.class);
    target.tvTotalamcount = Utils.findRequiredViewAsType(source, R.id.tv_totalamcount, "field 'tvTotalamcount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'post'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", QMUIRoundButton.class);
    btnPostView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not run post
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckDetailFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvTitle = null;
    target.rv = null;
    target.tvItemcount = null;
    target.tvTotalamcount = null;
    target.btnPost = null;
    target.tvTypeTitle = null;

    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
