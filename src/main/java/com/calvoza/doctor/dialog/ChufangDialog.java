/*
 * Two-choice dialog built from dialog_im_chufang with a close icon. build() sets the window to 82%
 * of screen width and makes the close icon always dismiss. When a listener is set, each
 * rounded-layout button calls its callback and then dismisses.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class ChufangDialog extends Dialog {

    /**
     * The constructor is private, so instances come only from Builder.build().
     */
    private ChufangDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    public static class Builder {
        private String title;
        private String content;
        private String leftButton;
        private String rightButton;
        private Context context;
        /**
         * Read when build() runs, so a listener set later isn't attached.
         */
        private ChufangDialog.OnDialogClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public ChufangDialog.Builder setOnDialogClickListener(ChufangDialog.OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }


        public ChufangDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ChufangDialog.Builder setMessage(String msg) {
            this.content = msg;
            return this;
        }


        public ChufangDialog.Builder setLeftButton(String leftText) {
            this.leftButton = leftText;
            return this;
        }

        public ChufangDialog.Builder setRightButton(String rightText) {
            this.rightButton = rightText;
            return this;
        }


        public ChufangDialog build() {
            final ChufangDialog dialog = new ChufangDialog(context, R.style.Dialog);
            View contentView = View.inflate(context, R.layout.dialog_im_chufang, null);
            dialog.setContentView(contentView,
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            // Example: a 720-pixel screen gives 590.4, which truncates to 590 pixels.
            lp.width = (int) (screenWidth * 0.82);//宽度为屏幕的0.82
            // Unlike the sibling dialogs, outside-touch cancel isn't set here, so the default
            // behavior applies.
            dialogWindow.setAttributes(lp);


            // The buttons are QMUIRoundRelativeLayout containers rather than Button, so the whole
            // rounded container is the tap target.
            QMUIRoundRelativeLayout btnLeft = contentView.findViewById(R.id.btn_left);
            QMUIRoundRelativeLayout btnRight = contentView.findViewById(R.id.btn_right);

            ImageView iv1 = contentView.findViewById(R.id.iv1);
            // The close icon dismisses without any callback, whether or not a listener was set.
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (listener != null) {
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs before dismiss(), matching the right button.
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
            return dialog;
        }


    }


    /**
     * Implementers must supply both callbacks: right for btn_right and left for btn_left.
     */
    public interface OnDialogClickListener {


        void onRightClick();

        void onLeftClick();
    }

}
