/*
 * A centered dialog for entering one herb's dosage and decoction method. The Builder gathers the
 * display strings, then build inflates the layout, sets the window to 82% of the screen width and
 * wires the clicks. Tapping the decoction text opens a multi-select dictionary dialog, and a
 * non-empty choice from it replaces that text. The right button checks that a dosage was entered
 * and returns the dosage and decoction text through OnDialogClickListener. Because build reads the
 * Builder fields only once, every setter has to be called before it.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lib.utils.ScreenUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.dialog.inspect.DictMultiDialog;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class HerbsAddDialog extends Dialog {
    private PriorityListener mPriorityListener;

    /**
     * Private, so instances come only from Builder.build.
     */
    private HerbsAddDialog(Context context,int themeResId) {
        super(context,themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String dosage;
        private String decoct;
        private String num;
        private String content;
        private String leftButton;
        private String rightButton;
        /**
         * Read once in build; if it is null at that point, the right button gets no click handler
         * at all.
         */
        private OnDialogClickListener listener;
        /**
         * Needed by getListDecoctDialog; without it the decoction picker is never shown.
         */
        private FragmentManager fragmentManager;



        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener){
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Fills the read-only tv_dosage view, not the editable amount field.
         */
        public Builder setTvDosage(String content) {
            this.dosage = content;
            return this;
        }

        /**
         * Prefills the editable et_herbs field, whose text is returned as the dosage.
         */
        public Builder setNum(String content) {
            this.num = content;
            return this;
        }
        public Builder setDecoct(String content) {
            this.decoct = content;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        /**
         * This text becomes the right button's label in build.
         */
        public Builder setMessage(String message) {
            this.content = message;
            return this;
        }


        public Builder setLeftButton(String leftText) {
            this.leftButton = leftText;
            return this;
        }

        public Builder setRightButton(String rightText) {
            this.rightButton = rightText;
            return this;
        }

        public HerbsAddDialog build() {
            HerbsAddDialog dialog = new HerbsAddDialog(context, R.style.Dialog);
            View layout = View.inflate(context, R.layout.dailog_herbs_add, null);
            // The content view asks for full width, but the window width set just below overrides
            // it.
            dialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            // The cast truncates, e.g. a 1080 px screen gives 1080 × 0.82 = 885.6, so the width is
            // 885.
            lp.width = (int) (screenWidth * 0.82);
            window.setAttributes(lp);
            TextView tvRight;
            TextView tvTitle = layout.findViewById(R.id.dialog_tv_title);
            tvTitle.setText(title);
            TextView tvDosage = layout.findViewById(R.id.tv_dosage);
            tvDosage.setText(dosage);
            tvRight=layout.findViewById(R.id.btn_right);
            tvRight.setText(content);
            EditText herbs = layout.findViewById(R.id.et_herbs);
            herbs.setText(num);
            TextView tvDecoctMethod = layout.findViewById(R.id.tv_decoct_method);
            tvDecoctMethod.setText(decoct);

            // Hides the soft keyboard opened for the amount field, then opens the picker, which
            // writes its result back into this TextView.
            tvDecoctMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMUIKeyboardHelper.hideKeyboard(herbs);
                    getListDecoctDialog(tvDecoctMethod);
                }
            });

            layout.findViewById(R.id.iv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Because the listener is checked here, a listener set after build is never called.
            if (listener != null) {

                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a fully empty field is rejected; spaces pass, and the decoction
                        // text may be empty.
                        if(herbs.getText().toString().isEmpty()){
                            ToastUtils.showToast("请填写用量");
                        }else{
                            QMUIKeyboardHelper.hideKeyboard(herbs);
                            // Both values are sent as raw text from the views.
                            listener.onRightClick(herbs.getText().toString(),tvDecoctMethod.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });
            }
            return dialog;
        }

        /**
         * Configures a DictMultiDialog for the DECOCTING_METHOD dictionary and uses only the first
         * callback argument. An empty result leaves the previous text in place.
         */
        public void getListDecoctDialog(TextView tv2) {
            DictMultiDialog.Builder builder = new DictMultiDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择煎药方式(可多选)");
            builder.setDict_type("DECOCTING_METHOD");
            DictMultiDialog refundReasonDoneListDialog = builder.build();
            refundReasonDoneListDialog.setOnCntentClickListener((content, value1, value2) -> {
                if (!TextUtils.isEmpty(content)) {
                    tv2.setText(content);
                }
            });
            // With no FragmentManager set, the tap only hides the keyboard.
            if (fragmentManager != null) {
                refundReasonDoneListDialog.show(fragmentManager, "decoct");
            }
        }
    }

    public interface PriorityListener {
        void setActivityText(String noticeContent);
    }


    /**
     * 按钮点击回调
     */
    public interface OnDialogClickListener {
              /**
               * Receives the et_herbs text as num and the decoction TextView text as decoct.
               */
              void onRightClick(String num,String decoct);
    }

}
