/*
 * Full-screen guide overlay that shows one image and then a second, both placed vertically at a
 * screen point the caller gives. Call setLocation before build(), because geView reads its y value
 * (index 1) to set both images' top margins. Tapping the first image swaps it for the second.
 * Tapping the second saves SP_CONSULTID_GUIDE as true and dismisses.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.utils.SPManager;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.util.StatusBarUtils;

public class ConsultGuideDialog extends Dialog {

    private ConsultGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        /**
         * Must have at least two entries, because only index 1 (the y coordinate) is read.
         */
        private int[] location;

        public Builder(Context context) {
            this.context = context;
        }

        public ConsultGuideDialog.Builder setLocation(int[] location) {
            this.location = location;
            return this;
        }


        public ConsultGuideDialog build() {
            final ConsultGuideDialog dialog = new ConsultGuideDialog(context, R.style.Dialog);
            View contentView = View.inflate(context, R.layout.dialog_consult_guide, null);
            dialog.setContentView(contentView,
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT));
            Window dialogWindow = dialog.getWindow();

            // Outside touches don't close the overlay, so the second image is the in-dialog way
            // out that also saves the flag.
            dialog.setCanceledOnTouchOutside(false);


            ImageView iv1 = contentView.findViewById(R.id.iv1);
            ImageView iv4 = contentView.findViewById(R.id.iv4);
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv1.setVisibility(View.GONE);
                    iv4.setVisibility(View.VISIBLE);

                }
            });

            iv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written only on this final tap. Closing the dialog any other way
                    // leaves it unset.
                    SPManager.sPutBoolean("SP_CONSULTID_GUIDE",true);
                    dialog.dismiss();
                }
            });

            geView(contentView, location, iv1, iv4);


            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // The window is sized to the full screen in pixels so the overlay covers everything
            // and the margins line up with screen coordinates.
            lp.width = ScreenUtil.getScreenWidth(context);
            lp.height = ScreenUtil.getScreenHeight(context);


            dialogWindow.setAttributes(lp);
            return dialog;
        }

        private void geView(View contentView, int[] location, ImageView iv1, ImageView iv4) {


            int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);

            // Subtracts the status bar height from screen y to get the content offset. For
            // example, y = 300 with a 72-pixel status bar gives a top margin of 228.
            int consultIdTopLoc = location[1]-statusBarHeight;


            // The cast assumes both images sit directly in a ConstraintLayout. Any other parent
            // throws ClassCastException.
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) iv1.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) iv4.getLayoutParams();

            layoutParams1.topMargin = consultIdTopLoc;
            layoutParams4.topMargin = consultIdTopLoc;


            // Setting the params again makes each view request a new layout with the changed
            // margin.
            iv1.setLayoutParams(layoutParams1);
            iv4.setLayoutParams(layoutParams4);

        }

    }


}
