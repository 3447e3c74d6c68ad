/*
 * SignView collects every finger stroke in one Path. save() checks that path to refuse an empty
 * signature, then renders the whole view into a bitmap and writes it as a PNG under the app's sign
 * folder. It then starts SignatureCommitActivity with the file path and commit set to true.
 * Clearing only resets the path.
 */
package com.calvoza.doctor.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.lib.utils.CommonUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hand-written signature (extras "name", "idCard"): the doctor signs on screen, the signature is saved as a
 * PNG and handed to SignatureCommitActivity to commit.
 */
public class SignatureInputActivity extends BaseActivity {

    private SignView signView;

    @Override
    public int initLayout() {
        return R.layout.activity_signature_input;
    }

    @Override
    public void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("手写签名");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        signView = findViewById(R.id.sign_view);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_clear).setOnClickListener(v -> signView.clear());
        findViewById(R.id.btn_sure).setOnClickListener(v -> save());
    }

    private void save() {
        // path is package-private in SignView so this check can see whether anything has been
        // drawn since the last clear.
        if (signView.path.isEmpty()) {
            showMsg("请先签名");
            return;
        }
        // The bitmap matches the view's size at 4 bytes per pixel, so a 1080 x 600 view takes
        // 2,592,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(signView.getWidth(), signView.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the white background before onDraw adds the strokes, so the PNG has a white
        // background rather than a transparent one.
        signView.draw(new Canvas(bitmap));
        // The millisecond timestamp in the name gives each save a new file instead of overwriting
        // an earlier one.
        File file = new File(CommonUtil.getExternalFilesDir(this, "sign"), "sign_" + System.currentTimeMillis() + ".png");
        // The stream is closed on both paths, and a file that cannot be opened throws
        // FileNotFoundException, which the IOException catch also handles.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            showMsg("签名保存失败");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("signImgPath", file.getPath());
        bundle.putBoolean("commit", true);
        CommonUtil.startActivity(context, SignatureCommitActivity.class, bundle);
    }

    /**
     * Draws the strokes of a finger.
     */
    public static class SignView extends View {
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new stroke with moveTo; every other action, UP included, extends the
            // current stroke, and earlier strokes stay in the same path.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps the view receiving the rest of the gesture after DOWN.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        void clear() {
            path.reset();
            invalidate();
        }
    }
}
