/*
 * Shows a full-screen tutorial overlay of four images that take over from one another one tap at a
 * time. The Builder inflates the layout and chains the click handlers so that tapping iv1 reveals
 * iv2, and so on up to iv4. It then moves the first two images down to the y positions passed
 * through setLocation and lifts the last two above the navigation bar. Tapping iv4 stores true
 * under "SP_HOME_GUIDE", dismisses the dialog and notifies the listener. setLocation must be
 * called before build, because the margin step reads both arrays.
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

//首页教程的弹框
public class HomeGuideDialog extends Dialog {
    /**
     * Private, so instances come only from Builder.build, which applies the theme, the layout and
     * the handlers.
     */
    private HomeGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private OnDialogClickListener listener;
        private Context context;
        /**
         * Only index 1, the y value, of each array is read: it becomes the top margin of iv1 here
         * and of iv2 for location2.
         */
        private int[] location;
        private int[] location2;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLocation(int[] location, int[] location2) {
            this.location = location;
            this.location2 = location2;
            return this;
        }

        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public HomeGuideDialog build() {
            HomeGuideDialog dialog = new HomeGuideDialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_home_guide, null);
            // The content fills the window, so the guide images can be placed anywhere on the
            // screen.
            dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            // Outside touches do not cancel, so the overlay closes only through the tap on iv4.
            dialog.setCanceledOnTouchOutside(false);
            ImageView iv1 = view.findViewById(R.id.iv1);
            ImageView iv2 = view.findViewById(R.id.iv2);
            ImageView iv3 = view.findViewById(R.id.iv3);
            ImageView iv4 = view.findViewById(R.id.iv4);
            // Each handler shows the next image and hides its own, giving the order iv1 → iv2 →
            // iv3 → iv4.
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv2.setVisibility(View.VISIBLE);
                    iv1.setVisibility(View.GONE);
                }
            });
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv3.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);

                }
            });
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv4.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.GONE);
                }
            });
            iv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored before dismiss and before the listener runs. Code that
                    // reads this key must use the same name.
                    SPManager.sPutBoolean("SP_HOME_GUIDE", true);
                    dialog.dismiss();
                    if (listener != null){
                        listener.onDialigDismiss();
                    }
                }
            });
            //根据控件位置调整引导图的边距
            geView(view,location,location2, iv1, iv2, iv3, iv4);

            // The window is also sized to the full screen height and width reported by ScreenUtil.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtil.getScreenWidth(context);
            params.height = ScreenUtil.getScreenHeight(context);
            window.setAttributes(params);
            return dialog;
        }

        /**
         * Turns on-screen y coordinates into top margins by subtracting the status bar height. For
         * example, a y of 400 px with a 60 px status bar gives a topMargin of 340 px.
         */
        private void geView(View view, int[] location,int[] location2, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) iv1.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) iv2.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) iv3.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) iv4.getLayoutParams();


            layoutParams1.topMargin = location[1]- StatusBarUtils.getStatusBarHeight(context);
            layoutParams2.topMargin = location2[1]- StatusBarUtils.getStatusBarHeight(context);
            // Places iv3 and iv4 30 dp above the virtual navigation bar. With a 126 px bar at
            // density 3, 30 dp is 90 px, so the margin is 216 px.
            layoutParams3.bottomMargin = ScreenUtil.getVirtualBarHeight(context)+ScreenUtil.dip2px(context,30);
            layoutParams4.bottomMargin = ScreenUtil.getVirtualBarHeight(context)+ScreenUtil.dip2px(context,30);

            // Setting the params again makes each view request a new layout with the changed
            // margins.
            iv1.setLayoutParams(layoutParams1);
            iv2.setLayoutParams(layoutParams2);
            iv3.setLayoutParams(layoutParams3);
            iv4.setLayoutParams(layoutParams4);

        }
    }

    public interface OnDialogClickListener {
        void onDialigDismiss();
    }
}
