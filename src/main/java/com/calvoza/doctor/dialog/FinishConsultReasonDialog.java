/*
 * A bottom dialog that asks why a consultation is being finished. A radio group picks one of three
 * preset reasons, or an "other" option that shows a free-text field. The radio listener and the
 * text watcher both overwrite one shared reason field, so whichever event fired last decides what
 * is sent. Submit rejects an empty reason with a toast; otherwise it passes the reason to the
 * registered listener and dismisses. The close icon and the cancel button report onCancel.
 */
package com.calvoza.doctor.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.listener.OnTextChangedListener;

public class FinishConsultReasonDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Starts as the first preset text, so submitting before any radio change fires still sends a
     * reason.
     */
    private String reason = "问题不对症";
    private EditText et_reason ;
    private RadioGroup rg_group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_finish_reason, null);
        // The close icon always dismisses, and reports onCancel only when a listener has been set.
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBottomOnlickListener != null) {
                    mOnBottomOnlickListener.onCancel();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        et_reason =  view.findViewById(R.id.et_reason);
        rg_group = view.findViewById(R.id.rg_group);

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Each preset case overwrites reason and hides the text field. rb_other shows the
                // field and takes its current text trimmed, so text typed as "  abc", then another
                // preset chosen, then other chosen again, restores "abc"; an empty field makes
                // reason "" and blocks submit.
                switch (checkId) {
                    case R.id.rb1:
                        reason= "问题不对症";
                        et_reason.setVisibility(View.GONE);
                        break;
                    case R.id.rb2:
                        reason="缺少诊疗依据";
                        et_reason.setVisibility(View.GONE);
                        break;
                    case R.id.rb3:
                        reason="患者病情比较复杂,建议线下诊断";
                        et_reason.setVisibility(View.GONE);
                        break;
                    case R.id.rb_other:
                        et_reason.setVisibility(View.VISIBLE);
                        reason=et_reason.getText().toString().trim();
                        break;
                }
            }
        });

        // Typing happens only while the field is visible, which is under rb_other, so this watcher
        // overrides the value the switch set.
        et_reason.addTextChangedListener(new OnTextChangedListener(){

            @Override
            public void afterTextChanged(Editable s) {
                // Empty edits clear reason, and this path stores the text untrimmed,
                // unlike the rb_other switch.
                if(!TextUtils.isEmpty(s)){
                    reason=s.toString();
                } else {
                    reason="";
                }
            }
        });


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The check is against the exact empty string, so a reason typed as spaces only is not
            // caught here.
            if (reason.equals("")) {
                ToastUtils.showToast("取消原因不能为空");
            } else {
                // With no listener set, submit and cancel leave the dialog open.
                if (mOnBottomOnlickListener != null) {
                    mOnBottomOnlickListener.onSubmitted(reason);
                    dismiss();
                }
            }
        } else if (v.getId() == R.id.btn_cancel) {
            if (mOnBottomOnlickListener != null) {
                mOnBottomOnlickListener.onCancel();
                dismiss();
            }
        }
    }

    /**
     * Set through setBottomOnlickListener; the submit and cancel buttons act only when it is
     * non-null.
     */
    private OnBottomOnlickListener mOnBottomOnlickListener;


    public void setBottomOnlickListener(OnBottomOnlickListener onBottomOnlickListener) {
        this.mOnBottomOnlickListener = onBottomOnlickListener;
    }

    public interface OnBottomOnlickListener {
        void onCancel();

        void onSubmitted(String reason);
    }

    public static class Builder {


        String title;
        String content;


        public FinishConsultReasonDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public FinishConsultReasonDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }


        /**
         * Returns a fresh dialog from getCurrentDialog, which a subclass can override to supply
         * its own type.
         */
        public FinishConsultReasonDialog build() {
            return getCurrentDialog();
        }


        protected FinishConsultReasonDialog getCurrentDialog() {
            return new FinishConsultReasonDialog();
        }
    }

}
