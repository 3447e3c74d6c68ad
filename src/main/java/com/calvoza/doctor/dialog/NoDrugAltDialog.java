/*
 * Shows a single-action alert with a title, a confirm button and a close icon. The Builder holds
 * the title and the listener. build inflates the layout, sets the width to 82 percent of the
 * screen, blocks cancelling by an outside touch and binds the stored title. Confirm calls onsure
 * and then dismisses; the close icon only dismisses.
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

public class NoDrugAltDialog extends Dialog {
    public static Object OnAltDiaListener;

    private NoDrugAltDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private OnAltDiaListener altdiaListener;

        public Builder setAltDiaClickListener(OnAltDiaListener altdiaListener) {
            this.altdiaListener = altdiaListener;
            return this;
        }
        public String getTitle(){
            return mTitle;
        }
        /**
         * Unlike setAltDiaClickListener, this setter returns nothing and cannot be chained. Call
         * it on its own before build.
         */
        public void setTitle(String title) {
            this.mTitle = title;
        }

        private String mTitle;
        /**
         * These view fields are assigned on every build call, so they always point to the most
         * recently built dialog.
         */
        private TextView sure;
        private ImageView mBtnclose;
        private TextView tvTitle;
        public Builder(Context context) {
            this.context = context;
        }

        public NoDrugAltDialog build() {
            final NoDrugAltDialog dialog = new NoDrugAltDialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dailog_nodrug, null);
            dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtil.getScreenWidth(context) * 0.82);
            window.setAttributes(params);
            // With outside cancel blocked, the dialog closes only through confirm, the close icon
            // or the back key.
            dialog.setCanceledOnTouchOutside(false);
            tvTitle = view.findViewById(R.id.tv_title);

            mBtnclose = view.findViewById(R.id.dialog_btn_close);
            sure = view.findViewById(R.id.sure);

            // The title is read once at build time; a later setTitle call does not change a dialog
            // already built.
            tvTitle.setText(getTitle());

            sure.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // The listener must have been set through
                                           // setAltDiaClickListener before confirm is tapped,
                                           // because it is called without a check.
                                           altdiaListener.onsure();
                                           dialog.dismiss();

                                       }
                                   }

            );
            mBtnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            return dialog;
        }

    }
    public interface OnAltDiaListener {
        void onsure();
    }
}
