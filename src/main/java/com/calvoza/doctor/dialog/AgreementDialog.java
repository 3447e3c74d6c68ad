/*
 * Builds a modal consent dialog from HTML body text and sends its button and link taps to one
 * listener. Builder setters only store values. build() inflates dialog_privacy, sets the window to
 * 82% of screen width, fills the body text and wires the clicks. The close icon always dismisses,
 * while the two buttons and the two text links respond only if a listener was set before build().
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;

public class AgreementDialog extends Dialog {

    /**
     * The constructor is private, so instances come only from Builder.build(), which supplies the
     * R.style.Dialog theme.
     */
    private AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    public static class Builder {
        private String title;
        private String content;
        private String leftButton;
        private String rightButton;
        private Context context;
        /**
         * Read once inside build(), so a listener set afterwards has no effect on a dialog already
         * built.
         */
        private OnDialogClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String msg) {
            this.content = msg;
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


        /**
         * Each call creates a new dialog and inflates a fresh view, so one Builder can produce
         * several independent dialogs with the same settings.
         */
        public AgreementDialog build() {
            final AgreementDialog dialog = new AgreementDialog(context, R.style.Dialog);
            View contentView = View.inflate(context, R.layout.dialog_privacy, null);
            dialog.setContentView(contentView,
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            // Example: on a 1080-pixel-wide screen, 1080 * 0.82 = 885.6, which the cast truncates
            // to 885 pixels.
            lp.width = (int) (screenWidth * 0.82);//宽度为屏幕的0.82
            dialogWindow.setAttributes(lp);
            // Outside taps don't close the dialog, so the user has to pick a button or the close
            // icon.
            dialog.setCanceledOnTouchOutside(false);
            TextView tvContent = (TextView) contentView.findViewById(R.id.dialog_tv_content);
            // A null or empty message keeps the text from the layout. Otherwise the string is
            // parsed as HTML, so tags such as <b> render as styling.
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(Html.fromHtml(content));
            }
            TextView tvPolicy = (TextView) contentView.findViewById(R.id.dialog_tv_policy);

            TextView tvPrivacy = (TextView) contentView.findViewById(R.id.dialog_tv_privacy);
            Button btnNegative = (Button) contentView.findViewById(R.id.dialog_btn_negative);
            Button btnPositive = (Button) contentView.findViewById(R.id.dialog_btn_positive);

            ImageView iv1 = contentView.findViewById(R.id.iv1);
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // With no listener, none of the four views gets a click handler, so the negative and
            // positive buttons won't even dismiss the dialog.
            if (listener != null) {

                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs before dismiss(), so the listener still sees the
                        // dialog as showing.
                        listener.onLeftClick();
                        dialog.dismiss();
                    }
                });

                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRightClick();
                        dialog.dismiss();
                    }
                });


                // The policy and privacy links don't dismiss, so the dialog stays up behind
                // whatever the listener opens.
                tvPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPolicyClick();
                    }
                });
                tvPrivacy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPrivacyClick();
                    }
                });

            }

            return dialog;
        }


    }

    /**
     * All four callbacks must be implemented, since the interface has no defaults. Left and right
     * map to the negative and positive buttons.
     */
    public interface OnDialogClickListener {

        void onPrivacyClick();

        void onPolicyClick();

        void onLeftClick();

        void onRightClick();


    }

}
