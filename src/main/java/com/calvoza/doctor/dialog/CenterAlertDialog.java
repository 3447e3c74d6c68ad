/*
 * Centered alert with an optional title, a message and one or two buttons, built through a chained
 * Builder. build() inflates dialog_alert_center, sets the window to 82% of screen width with the
 * fullscreen flag, fills every text view from the stored values, and attaches click handlers only
 * when a listener exists. An empty right label or title hides that view, so leaving them unset
 * gives a single-button or untitled alert.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;

public class CenterAlertDialog extends Dialog {


    /**
     * The constructor is public, but building the dialog this way skips all the view setup that
     * Builder.build() does.
     */
    public CenterAlertDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    public static class Builder {
        private Context context;
        /**
         * CharSequence lets styled text such as a Spanned pass through to the views unchanged.
         */
        private CharSequence title;
        private CharSequence msg;

        private String leftBtnStr;
        private String rightBtnStr;
        private OnDialogClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Replaces the constructor's context. build() uses whichever one was set last.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLeftBtnStr(String leftBtnStr) {
            this.leftBtnStr = leftBtnStr;
            return this;
        }

        public Builder setRightBtnStr(String rightBtnStr) {
            this.rightBtnStr = rightBtnStr;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CenterAlertDialog build() {

            final CenterAlertDialog dialog = new CenterAlertDialog(context, R.style.Dialog);

            View contentView = View.inflate(context, R.layout.dialog_alert_center, null);
            dialog.setContentView(contentView,
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT));




            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(context);

            lp.width = (int) (screenWidth * 0.82);//宽度为屏幕的0.82

            dialogWindow.setAttributes(lp);
            // FLAG_FULLSCREEN on the dialog window hides the status bar while the dialog shows.
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            dialog.setCanceledOnTouchOutside(false);

            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            tvTitle.setText(title);

            TextView tvMsg = contentView.findViewById(R.id.tv_msg);
            tvMsg.setText(msg);

            Button btnLeft = contentView.findViewById(R.id.btn_left);
            // The left button is never hidden, and a null label just leaves it with empty text.
            btnLeft.setText(leftBtnStr);

            Button btnRight = contentView.findViewById(R.id.btn_right);
            btnRight.setText(rightBtnStr);

            // Without a listener neither button does anything, not even dismiss, and outside
            // touches don't close the dialog either.
            if (listener != null) {
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onLeftClick();
                        dialog.dismiss();
                    }
                });

                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRightClick();
                        dialog.dismiss();
                    }
                });
            }


            // The right button is hidden after its handler is attached, so the handler stays but
            // can't be tapped.
            if(TextUtils.isEmpty(rightBtnStr)){
                btnRight.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so a title that was never set hides the
            // title view.
            if(TextUtils.isEmpty(title)){
                tvTitle.setVisibility(View.GONE);
            }
            return dialog;
        }


    }

    public interface OnDialogClickListener {

        void onLeftClick();

        void onRightClick();
    }

}
