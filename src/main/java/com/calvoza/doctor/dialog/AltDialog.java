/*
 * Shows a titled alert with a confirm button that notifies one listener and a close button that
 * only dismisses. The title must be set on the Builder before build(), because build() copies it
 * into the view once. Both click handlers are attached whether or not a listener was set.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;

public class AltDialog extends Dialog {
    //定义回调事件，用于Dialog按钮点击
    public static Object OnAltDiaListener;
    /**
     * Single-method callback that fires when the confirm button is pressed, just before the dialog
     * closes.
     */
    public interface OnAltDiaListener{
        public abstract void onsure();
    }

    private AltDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    public static class Builder {

        private Context context;

        /**
         * These view fields are reassigned on every build(), so they refer only to the views of
         * the most recently built dialog.
         */
        private Button mBtnclose;
        private TextView tvTitle;
        private Button dialogBtnNegative;
        private String mTitle;

        public Builder(Context context) {
            this.context = context;
        }

        private OnAltDiaListener altdiaListener;
        public Builder setAltDiaClickListener(OnAltDiaListener listener) {
            this.altdiaListener = listener;
            return this;
        }

        public String getTitle() {
            return mTitle;
        }
        /**
         * Unlike setAltDiaClickListener, this setter returns void, so it can't be chained.
         */
        public void setTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public AltDialog build() {
            final AltDialog dialog = new AltDialog(context, R.style.Dialog);
            View contentView = View.inflate(context, R.layout.dialog_alt, null);
            dialog.setContentView(contentView,
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            lp.width = (int) (screenWidth * 0.82);//宽度为屏幕的0.82
            dialogWindow.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(false);

            tvTitle = contentView.findViewById(R.id.tv_title);
            mBtnclose = (Button) contentView.findViewById(R.id.dialog_btn_close);
            dialogBtnNegative = (Button) contentView.findViewById(R.id.dialog_btn_negative1);

            // The stored title goes straight into the view, including null when setTitle was never
            // called.
            tvTitle.setText(getTitle());


                // altdiaListener is read when the click happens, not at build time, so the
                // Builder's current listener is the one called.
                dialogBtnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        altdiaListener.onsure();
                        dialog.dismiss();
                    }
                });

                //“关闭”按钮
                mBtnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close dismisses without touching the listener.
                        dialog.dismiss();
                    }
                });
            return dialog;
        }

    }

}
