/*
 * Shows a two-choice dialog fragment with a title, two clickable text options and a negative
 * button. Callers fill the title and option texts through the setters or the nested Builder before
 * showing it. onCreateView binds those strings to the inflated layout and wires each option to
 * dismiss the dialog and then notify the OnTwoEvaluateListener. The three strings are written to
 * the saved-instance Bundle and read back on recreation, while the listener is held only in
 * memory.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calvoza.doctor.R;

public class TwoDialog extends DialogFragment {
    private TextView tvTitle;
    private TextView tvContent1;
    private TextView tvContent2;

    private String mTitle;
    private String mContent1;
    private String mContent2;

    /**
     * Held only in memory, so after the fragment is recreated it is null until
     * setOnTwoClickListener is called again; the click handlers check for that.
     */
    private OnTwoEvaluateListener onEvaluateListener;
    private Button dialogBtnNegative;

    public void setOnTwoClickListener(OnTwoEvaluateListener onEvaluateListener) {
        this.onEvaluateListener = onEvaluateListener;
    }

    public interface OnTwoEvaluateListener {
        void onContent1();

        void onContent2();
    }

    /**
     * Supplies the root view for onCreateView, which must contain tv_title, tv_content1,
     * tv_content2 and dialog_btn_negative1, or the lookups return null and the following setText
     * calls throw.
     */
    protected View getDialogView() {
        return View.inflate(getContext(), R.layout.commom_dialog_two, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background lets the layout's own background show in place of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the strings saved in onSaveInstanceState under the same keys; on a first show
        // the bundle is null and the values set before showing are used.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mContent1 = savedInstanceState.getString("content1");
            mContent2 = savedInstanceState.getString("content2");
        }
        View view = getDialogView();
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent1 = view.findViewById(R.id.tv_content1);
        tvContent2 = view.findViewById(R.id.tv_content2);
        dialogBtnNegative = view.findViewById(R.id.dialog_btn_negative1);
        tvTitle.setText(getTitle());
        tvContent1.setText(getContent1());
        tvContent2.setText(getContent2());
        tvContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; with no listener set, the click only closes the
                // dialog.
                dismiss();
                if (onEvaluateListener != null) {
                    onEvaluateListener.onContent1();
                }
            }
        });
        tvContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onEvaluateListener != null) {
                    onEvaluateListener.onContent2();
                }
            }
        });
        dialogBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", mTitle);
        outState.putString("content1", mContent1);
        outState.putString("content2", mContent2);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent1() {
        return mContent1;
    }

    public void setContent1(String content1) {
        mContent1 = content1;
    }

    public String getContent2() {
        return mContent2;
    }

    public void setContent2(String content2) {
        mContent2 = content2;
    }

    public static class Builder {

        private String title;
        private String text1;
        private String text2;


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText1(String text1) {
            this.text1 = text1;
            return this;
        }

        public Builder setText2(String text2) {
            this.text2 = text2;
            return this;
        }

        /**
         * Fills whatever instance getCurrentDialog returns, so an override can supply another
         * TwoDialog; unset builder fields stay null, and a TextView given null text shows nothing.
         */
        public TwoDialog build() {
            TwoDialog dialog = getCurrentDialog();
            dialog.setTitle(title);
            dialog.setContent1(text1);
            dialog.setContent2(text2);
            return dialog;
        }

        protected TwoDialog getCurrentDialog() {
            return new TwoDialog();
        }
    }
}
