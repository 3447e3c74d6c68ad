/*
 * Binds the views of a ChineseMedicineActivity to its fields and sends clicks on eight views to
 * the activity's single onClick method, then undoes both in unbind. The constructor looks up each
 * view in the source hierarchy by id and casts it to the field's type. For each clickable view it
 * also keeps the same view instance in a private field so its listener can be removed later.
 * unbind clears the activity's fields first and then the listeners, and it may succeed only once
 * per binding.
 */
package com.calvoza.doctor.activity.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.elinkagescroll.view.LRecyclerView;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class ChineseMedicineActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which is how a repeated
   * unbind is detected.
   */
  private ChineseMedicineActivity target;

  /**
   * Private copy of the clickable view, kept apart from the activity's field because unbind nulls
   * that field before it detaches the listener.
   */
  private View btnAddDiseaseView;

  private View btnSymptomView;

  private View btnAddDrugView;

  private View lyGenModelView;

  private View tvPrescriptionView;

  private View tvNotesView;

  /**
   * The ll_cbx and btn_post views have no field in the activity, so these private references are
   * the only handle unbind has on them.
   */
  private View llCbxView;

  private View btnPostView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout; the
   * content view must already be set or the required lookups below fail.
   */
  public ChineseMedicineActivity_ViewBinding(ChineseMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseMedicineActivity_ViewBinding(final ChineseMedicineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id makes Utils throw, with the quoted description naming
    // the field in the message, so the layout must contain every id used here.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvHosTitle = Utils.findRequiredViewAsType(source, R.id.tv_hos_title, "field 'tvHosTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    // The view is fetched once and used twice: cast to the field's type for the activity, and
    // stored raw for listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_add_disease, "field 'btnAddDisease' and method 'onClick'");
    target.btnAddDisease = Utils.castView(view, R.id.btn_add_disease, "field 'btnAddDisease'", QMUIRoundRelativeLayout.class);
    btnAddDiseaseView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession; every handler
    // here forwards to the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, so any view type under this id satisfies the binding.
    target.laySymptom = Utils.findRequiredView(source, R.id.lay_symptom, "field 'laySymptom'");
    view = Utils.findRequiredView(source, R.id.btn_symptom, "field 'btnSymptom' and method 'onClick'");
    target.btnSymptom = Utils.castView(view, R.id.btn_symptom, "field 'btnSymptom'", QMUIRoundRelativeLayout.class);
    btnSymptomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'tvSymptom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_drug, "field 'btnAddDrug' and method 'onClick'");
    target.btnAddDrug = Utils.castView(view, R.id.btn_add_drug, "field 'btnAddDrug'", QMUIRoundRelativeLayout.class);
    btnAddDrugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRp = Utils.findRequiredViewAsType(source, R.id.iv_rp, "field 'ivRp'", TextView.class);
    target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'rvDrug'", LRecyclerView.class);
    target.cbx = Utils.findRequiredViewAsType(source, R.id.cbx, "field 'cbx'", CheckBox.class);
    target.tvSumDosage = Utils.findRequiredViewAsType(source, R.id.tv_sum_dosage, "field 'tvSumDosage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_gen_model, "field 'lyGenModel' and method 'onClick'");
    target.lyGenModel = Utils.castView(view, R.id.ly_gen_model, "field 'lyGenModel'", LinearLayout.class);
    lyGenModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.genModelCbx = Utils.findRequiredViewAsType(source, R.id.gen_model_cbx, "field 'genModelCbx'", CheckBox.class);
    target.cbWhetherTisanes = Utils.findRequiredViewAsType(source, R.id.cb_whether_tisanes, "field 'cbWhetherTisanes'", CheckBox.class);
    target.tvWhetherTisanes = Utils.findRequiredViewAsType(source, R.id.tv_whether_tisanes, "field 'tvWhetherTisanes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_prescription, "field 'tvPrescription' and method 'onClick'");
    target.tvPrescription = Utils.castView(view, R.id.tv_prescription, "field 'tvPrescription'", TextView.class);
    tvPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'tvNotes' and method 'onClick'");
    target.tvNotes = Utils.castView(view, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    tvNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks; the description mentions no field because nothing in the activity is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_cbx, "method 'onClick'");
    llCbxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChineseMedicineActivity target = this.target;
    // Clearing target below makes any second call fail here instead of dereferencing
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the view hierarchy be released once the activity is
    // done with it.
    target.topbar = null;
    target.tvHosTitle = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvDept = null;
    target.tvDisease = null;
    target.btnAddDisease = null;
    target.laySymptom = null;
    target.btnSymptom = null;
    target.tvSymptom = null;
    target.btnAddDrug = null;
    target.ivRp = null;
    target.rvDrug = null;
    target.cbx = null;
    target.tvSumDosage = null;
    target.lyGenModel = null;
    target.genModelCbx = null;
    target.cbWhetherTisanes = null;
    target.tvWhetherTisanes = null;
    target.tvPrescription = null;
    target.tvNotes = null;

    // Listeners are removed through the private copies, since the activity's fields were nulled
    // above; each removal also drops the anonymous listener's reference to the activity.
    btnAddDiseaseView.setOnClickListener(null);
    btnAddDiseaseView = null;
    btnSymptomView.setOnClickListener(null);
    btnSymptomView = null;
    btnAddDrugView.setOnClickListener(null);
    btnAddDrugView = null;
    lyGenModelView.setOnClickListener(null);
    lyGenModelView = null;
    tvPrescriptionView.setOnClickListener(null);
    tvPrescriptionView = null;
    tvNotesView.setOnClickListener(null);
    tvNotesView = null;
    llCbxView.setOnClickListener(null);
    llCbxView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
