/*
 * Links MyReferralBaseFragment's two annotated fields to their views in the inflated layout, and
 * clears them again on unbind.
 */
package com.calvoza.doctor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoza.doctor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyReferralBaseFragment_ViewBinding implements Unbinder {
  private MyReferralBaseFragment target;

  public MyReferralBaseFragment_ViewBinding(MyReferralBaseFragment target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type; the string names the field in the
    // error raised when the view is missing.
    target.myReferralList = Utils.findRequiredViewAsType(source, R.id.my_referral_list, "field 'myReferralList'", RecyclerView.class);
    target.myReferralFresh = Utils.findRequiredViewAsType(source, R.id.my_referral_fresh, "field 'myReferralFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyReferralBaseFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myReferralList = null;
    target.myReferralFresh = null;
  }
}
