/*
 * Connects ShiftSetListActivity's bound fields and click handler to views in its layout, and
 * releases them again. The constructor looks up each id, checks that the view has the field's
 * type, and assigns it, and for tv_person_num and btn_new_shift it also adds a debouncing listener
 * that calls target.onClick. unbind clears the target, every field and both listeners, and a
 * second call throws.
 */
package com.calvoza.doctor.activity.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ShiftSetListActivity_ViewBinding implements Unbinder {
  private ShiftSetListActivity target;

  /**
   * Held so unbind can remove the listener from the same view.
   */
  private View tvPersonNumView;

  private View btnNewShiftView;

  public ShiftSetListActivity_ViewBinding(ShiftSetListActivity target) {
    // Searches the window's decor view, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShiftSetListActivity_ViewBinding(final ShiftSetListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.no11 = Utils.findRequiredViewAsType(source, R.id.no11, "field 'no11'", TextView.class);
    target.no1 = Utils.findRequiredViewAsType(source, R.id.no1, "field 'no1'", LinearLayout.class);
    View view;
    // This view needs both a field and a listener, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_person_num, "field 'tvPersonNum' and method 'onClick'");
    target.tvPersonNum = Utils.castView(view, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    tvPersonNumView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no15 = Utils.findRequiredViewAsType(source, R.id.no15, "field 'no15'", ImageView.class);
    target.no14 = Utils.findRequiredViewAsType(source, R.id.no14, "field 'no14'", RelativeLayout.class);
    target.no12 = Utils.findRequiredViewAsType(source, R.id.no12, "field 'no12'", LinearLayout.class);
    target.no3 = Utils.findRequiredViewAsType(source, R.id.no3, "field 'no3'", TextView.class);
    target.no31 = Utils.findRequiredViewAsType(source, R.id.no31, "field 'no31'", LinearLayout.class);
    target.rvBc = Utils.findRequiredViewAsType(source, R.id.rv_bc, "field 'rvBc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_new_shift, "field 'btnNewShift' and method 'onClick'");
    target.btnNewShift = Utils.castView(view, R.id.btn_new_shift, "field 'btnNewShift'", QMUIRoundButton.class);
    btnNewShiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShiftSetListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind meets null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.no11 = null;
    target.no1 = null;
    target.tvPersonNum = null;
    target.no15 = null;
    target.no14 = null;
    target.no12 = null;
    target.no3 = null;
    target.no31 = null;
    target.rvBc = null;
    target.btnNewShift = null;

    // Removing the listener stops later clicks from calling an activity that has already been
    // released.
    tvPersonNumView.setOnClickListener(null);
    tvPersonNumView = null;
    btnNewShiftView.setOnClickListener(null);
    btnNewShiftView = null;
  }
}
