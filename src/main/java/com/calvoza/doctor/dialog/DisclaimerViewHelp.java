/*
 * Shows dialog_disclaimer_view in a Material bottom sheet with a transparent sheet background and
 * a close icon. Each call creates and shows a new sheet.
 */
package com.calvoza.doctor.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvoza.doctor.R;

public class DisclaimerViewHelp {
    public void disclaimerInfoShow(Context context) {

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_disclaimer_view);
        final AppCompatDelegate delegate = dialog.getDelegate();
        // The content is set by layout id, so views are looked up through the AppCompat delegate.
        ImageView iv = delegate.findViewById(R.id.iv_close);
        iv.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // 背景透明
        int colorTransparent = context.getResources().getColor(android.R.color.transparent);
        // design_bottom_sheet is the Material sheet container. Clearing its background lets the
        // layout's own background show through.
        View bottomSheet = delegate.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(colorTransparent);

        dialog.show();
    }
}
