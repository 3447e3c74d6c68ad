/*
 * Builds a centred dialog with a title, an optional message, two rounded buttons and a close icon.
 * Builder gathers the strings and a listener. build() inflates the layout, sets the width to 82%
 * of the screen width, and overwrites layout text only for values that were set, so null fields
 * keep the layout's own text. The close icon always just dismisses. The buttons call the listener
 * and then dismiss, but only when a listener was given.
 */
package com.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.R;
import com.lib.utils.ScreenUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class InspectCheckDialog extends Dialog {

    public static class Builder {
        private Context context;
        private OnDialogClickListener listener;
        private String title;
        private String content;
        private String leftButton;
        private String rightButton;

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

        public Builder setMessage(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButton(String button) {
            this.leftButton = button;
            return this;
        }

        public Builder setRightButton(String button) {
            this.rightButton = button;
            return this;
        }

        public InspectCheckDialog build() {
            final InspectCheckDialog dialog = new InspectCheckDialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_im_inspect, null);
            dialog.setContentView(view, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // Width is 82% of the screen width, cut to int: 720 px gives (int)590.4 = 590. No
            // full-screen flag or outside-touch setting is applied here, so Dialog's defaults
            // hold.
            wl.width = (int) (ScreenUtil.getScreenWidth(context) * 0.82);
            window.setAttributes(wl);

            // The buttons are rounded layouts whose labels are the inner tv_left and tv_right text
            // views, which are filled below.
            QMUIRoundRelativeLayout btn_left = view.findViewById(R.id.btn_left);
            QMUIRoundRelativeLayout btn_right = view.findViewById(R.id.btn_right);
            ImageView iv_t = view.findViewById(R.id.iv1);
            // These are null checks, not emptiness checks, so an empty string still replaces the
            // layout's text.
            if (title != null) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            }
            // Setting content is what makes tv_msg visible. Without it, tv_msg keeps whatever
            // visibility the layout gives it.
            if (content != null) {
                TextView tv_msg = view.findViewById(R.id.tv_msg);
                tv_msg.setText(content);
                tv_msg.setVisibility(View.VISIBLE);
            }
            if (leftButton != null) {
                ((TextView) view.findViewById(R.id.tv_left)).setText(leftButton);
            }
            if (rightButton != null) {
                ((TextView) view.findViewById(R.id.tv_right)).setText(rightButton);
            }
            // The close icon dismisses without notifying the listener.
            iv_t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Without a listener the two buttons get no click handler, so only the close icon or
            // the Dialog defaults can close the dialog.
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
            return dialog;
        }

    }

    /**
     * Private, so the nested Builder is the only way to construct an instance.
     */
    private InspectCheckDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
