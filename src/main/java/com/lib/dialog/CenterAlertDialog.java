/*
 * Builds a centred confirmation dialog with an optional title, a message, and left and right
 * buttons. Builder collects the texts and a listener through chained setters. build() then
 * inflates the layout, sizes the window to 82% of the screen width, fills the views and wires the
 * buttons. Each button click calls the matching listener method and then dismisses the dialog.
 * Without a listener the buttons get no click handler and do nothing. The right button and the
 * title are hidden when their text is empty.
 */
package com.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lib.R;
import com.lib.utils.ScreenUtil;

/**
 * 中部弹出对话框
 */

public class CenterAlertDialog extends Dialog {
    /**
     * Setters only store values and return the builder for chaining. Nothing touches a view until
     * build() runs, so a later call to the same setter wins.
     */
    public static class Builder {
        private Context context;
        private OnDialogClickListener listener;
        private CharSequence title;//标题
        private CharSequence msg;//提示语
        private String leftBtnStr;//左按钮
        private String rightBtnStr;//右按钮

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
            View view = View.inflate(context, R.layout.dialog_alert_center, null);
            dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // Width is 82% of the screen width, truncated to int: a 1080 px wide screen gives
            // (int)(1080 * 0.82) = (int)885.6 = 885 px.
            wl.width = (int) (ScreenUtil.getScreenWidth(context) * 0.82);//宽度

            window.setAttributes(wl);
            // Requests full-screen mode for the dialog's own window, so the status bar is hidden
            // while it shows.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置窗口全屏
            // Touching outside the dialog does not dismiss it, so the user has to answer with one
            // of the buttons.
            dialog.setCanceledOnTouchOutside(false);

            //标题
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(title);
            //提示语
            TextView tv_msg = view.findViewById(R.id.tv_msg);
            tv_msg.setText(msg);
            //左按钮
            Button btn_left = view.findViewById(R.id.btn_left);
            btn_left.setText(leftBtnStr);
            //右按钮
            Button btn_right = view.findViewById(R.id.btn_right);
            btn_right.setText(rightBtnStr);

            // Handlers are attached only when a listener exists. Each one calls the listener
            // before dismissing, so the callback runs while the dialog is still showing.
            if (listener != null) {
                btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Builder.this.listener.onLeftClick();
                        dialog.dismiss();
                    }
                });
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Builder.this.listener.onRightClick();
                        dialog.dismiss();
                    }
                });
            }
            // TextUtils.isEmpty treats null and "" alike, so an unset right label hides that
            // button. The left button has no such check and always stays visible.
            if (TextUtils.isEmpty(rightBtnStr)) {//不需要右按钮时隐藏
                btn_right.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(title)) {//无标题时隐藏
                tv_title.setVisibility(View.GONE);
            }

            return dialog;
        }
    }

    /**
     * theme is a style resource id handed to Dialog; build() always passes R.style.Dialog.
     */
    public CenterAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
