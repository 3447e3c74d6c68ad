/*
 * DialogFragment offering a title, two selectable text options and a cancel button. Builder sets
 * the three strings on a new instance. onCreateView shows them and makes each option dismiss the
 * dialog and then call the matching listener method. The strings are saved to the state bundle and
 * read back in onCreateView, so they survive recreation. The listener is not saved, so a recreated
 * fragment needs it set again.
 */
package com.lib.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lib.R;

public class TwoDialog extends DialogFragment {
    private OnTwoEvaluateListener onEvaluateListener;
    private String mTitle;
    private String mContent1;
    private String mContent2;
    private TextView tvTitle;
    private TextView tvContent1;
    private TextView tvContent2;
    private Button dialogBtnNegative;

    public void setOnTwoClickListener(OnTwoEvaluateListener listener) {
        this.onEvaluateListener = listener;
    }

    /**
     * Protected so a subclass can supply another layout. That layout must still contain tv_title,
     * tv_content1, tv_content2 and dialog_btn_negative1, or findViewById returns null and the
     * following setText calls fail.
     */
    protected View getDialogView() {
        return View.inflate(getContext(), R.layout.commom_dialog_two, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A fully transparent window background lets the layout's own shape show instead of
            // the default dialog frame. This is done in onStart because the dialog and its window
            // exist by then.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved values replace anything set through the setters, restoring the text after a
        // configuration change or a process restore.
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


        // Texts are read through the public getters, so a subclass that overrides them changes
        // what is shown.
        tvTitle.setText(getTitle());
        tvContent1.setText(getContent1());
        tvContent2.setText(getContent2());

        tvContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then calls the listener. With a null listener the tap just
                // closes the dialog.
                dismiss();
                if (onEvaluateListener != null) {
                    onEvaluateListener.onContent1();
                }
            }
        });
        tvContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onEvaluateListener != null) {
                    onEvaluateListener.onContent2();
                }
            }
        });
        // The cancel button only dismisses and reports nothing to the listener.
        dialogBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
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

    public void setContent1(String content) {
        mContent1 = content;
    }

    public String getContent2() {
        return mContent2;
    }

    public void setContent2(String content) {
        mContent2 = content;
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

        public TwoDialog build() {
            TwoDialog dialog = getCurrentDialog();
            dialog.setTitle(title);
            dialog.setContent1(text1);
            dialog.setContent2(text2);
            return dialog;
        }

        /**
         * Protected factory, so a subclass builder can return a subclass that build() still fills
         * in.
         */
        protected TwoDialog getCurrentDialog() {
            return new TwoDialog();
        }
    }

    /**
     * onContent1 and onContent2 correspond to taps on the first and second option texts.
     */
    public interface OnTwoEvaluateListener {
        void onContent1();

        void onContent2();
    }
}
