/*
 * Builds a centred two-button dialog whose title, message and button texts come from a Builder.
 * build inflates the layout and sets the window to 82 percent of the screen width. It fills only
 * the texts that were set, then wires a close icon and the two buttons. Each button reports its
 * side to the listener and then dismisses the dialog, while the close icon only dismisses.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class InspectCheckDialog extends Dialog {
    /**
     * Private, so a dialog is obtained only through Builder.build.
     */
    private InspectCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private OnDialogClickListener listener;
        private Context context;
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

        public InspectCheckDialog build() {
            final InspectCheckDialog dialog = new InspectCheckDialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_im_inspect, null);
            dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 82% of the screen, truncated: on a 1080 px-wide screen, 1080 * 0.82 = 885.6
            // becomes 885 px.
            params.width = (int) (ScreenUtil.getScreenWidth(context) * 0.82);
            window.setAttributes(params);
            QMUIRoundRelativeLayout btn_left = view.findViewById(R.id.btn_left);
            QMUIRoundRelativeLayout btn_right = view.findViewById(R.id.btn_right);
            ImageView iv1 = view.findViewById(R.id.iv1);
            // Texts left null keep whatever the layout itself provides.
            if (title != null) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            }
            // The message view is made VISIBLE only here, so without a message it keeps the
            // visibility set by the layout.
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

            // The close icon dismisses without calling the listener.
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The buttons get handlers only if a listener was set before build. Setting one
            // afterwards does not affect a dialog that was already built.
            if (listener != null) {
                btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss, so its code still sees the dialog as
                        // showing.
                        listener.onLeftClick();
                        dialog.dismiss();
                    }
                });
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRightClick();
                        dialog.dismiss();
                    }
                });
            }
            return dialog;
        }
    }

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
