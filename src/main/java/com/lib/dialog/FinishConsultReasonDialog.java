/*
 * Bottom sheet that asks why a consultation is being ended, offering three preset reasons and a
 * free-text Other option. The radio group listener and the text watcher both write one shared
 * reason field. On submit, onClick reads that field, rejects an empty value with a toast, and
 * otherwise passes it to the listener and dismisses. The close icon and the cancel button report
 * onCancel. Builder.build() returns a fresh instance, and the listener is set on it separately.
 */
package com.lib.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lib.R;
import com.lib.utils.ToastUtils;

public class FinishConsultReasonDialog extends BaseBottomDialog implements View.OnClickListener {
    private OnBottomOnlickListener mOnBottomOnlickListener;
    private RadioGroup rg_group;
    private EditText et_reason;
    /**
     * Defaults to the rb1 preset text, so submitting before any radio change sends that preset.
     */
    private String reason = "问题不对症";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_finish_reason, null);
        // The close icon always dismisses and notifies only if a listener is set. btn_cancel,
        // handled in onClick, dismisses only when a listener exists.
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBottomOnlickListener != null) {
                    mOnBottomOnlickListener.onCancel();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        et_reason = view.findViewById(R.id.et_reason);
        rg_group = view.findViewById(R.id.rg_group);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each preset overwrites reason and hides the text box. Choosing Other shows the
                // box and takes its current text trimmed, so text typed earlier comes back.
                // Example: pick Other and type " late " (reason is " late "), pick rb1 (reason
                // becomes the preset), then pick Other again (reason is "late").
                if (i == R.id.rb1) {
                    reason = "问题不对症";
                    et_reason.setVisibility(View.GONE);
                } else if (i == R.id.rb2) {
                    reason = "缺少诊疗依据";
                    et_reason.setVisibility(View.GONE);
                } else if (i == R.id.rb3) {
                    reason = "患者病情比较复杂,建议线下诊断";
                    et_reason.setVisibility(View.GONE);
                } else if (i == R.id.rb_other) {
                    et_reason.setVisibility(View.VISIBLE);
                    reason = et_reason.getText().toString().trim();
                }
            }
        });
        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text clears reason. Text typed here is not trimmed, unlike the copy taken
                // when Other is checked.
                reason = TextUtils.isEmpty(editable) ? "" : editable.toString();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_submit) {
            // Only the exact empty string is refused. Spaces typed into the box pass, because the
            // watcher does not trim. Picking Other while the box holds only spaces trims them to
            // "", which is refused.
            if (reason.equals("")){
                ToastUtils.showToast("取消原因不能为空");
                return;
            }
            // With no listener set, submit does nothing after the empty check and the dialog stays
            // open; btn_cancel likewise.
            if (mOnBottomOnlickListener != null) {
                mOnBottomOnlickListener.onSubmitted(reason);
                dismiss();
            }
        } else if (view.getId() == R.id.btn_cancel) {
            if (mOnBottomOnlickListener != null) {
                mOnBottomOnlickListener.onCancel();
                dismiss();
            }

        }
    }

    /**
     * The listener is read at click time, so it may be set after the dialog is shown but before a
     * button is tapped.
     */
    public void setBottomOnlickListener(OnBottomOnlickListener onBottomOnlickListener) {
        this.mOnBottomOnlickListener = onBottomOnlickListener;
    }

    public interface OnBottomOnlickListener {
        void onSubmitted(String reason);

        void onCancel();
    }

    public static class Builder {
        String title;
        String content;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }



        public FinishConsultReasonDialog build() {
            FinishConsultReasonDialog dialog = getCurrentDialog();
            return dialog;
        }

        /**
         * Protected factory, so a subclass builder can return its own dialog type from build().
         */
        protected FinishConsultReasonDialog getCurrentDialog() {
            return new FinishConsultReasonDialog();
        }
    }
}
