/*
 * Shows a bitmap on a view once the view's size is known. The size comes from the layout params
 * when both are positive; otherwise the code waits for the next pre-draw pass to read the measured
 * size. An ImageView gets a copy re-encoded as PNG and decoded with a sample size from the ratio
 * of source size to view size. Any other view gets the original bitmap as its background.
 */
package com.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

public class DisplayBitmapUtil {
    /**
     * Only used to supply resources for the background drawable.
     */
    private  Context context;

        public DisplayBitmapUtil(Context context) {
            this.context = context;
        }

        /**
         * Depending on the layout params, the bitmap is applied either before this returns or
         * later, on the view's next pre-draw.
         */
        public  void displayBitmap(final View target, final Bitmap src) {
            getViewSize(target, new OnSizeReadyListener() {
                @Override
                public void onSizeReady(int[] size) {
                    if (target instanceof ImageView) {
                        ((ImageView) target).setImageBitmap(compress(src, size));
                    } else {
                        target.setBackground(new BitmapDrawable(context.getResources(), src));
                    }
                }
            });
        }

        /**
         * Encodes to PNG bytes so BitmapFactory can first read the bounds and then decode a
         * subsampled copy. E.g. a 1200x800 source for a 300x400 view gives max(4.0, 2.0) = 4, so
         * about 300x200. A ratio below 1 truncates to 0, which decodes at full size.
         */
        private Bitmap compress(Bitmap src, int[] size) {
            int width = size[0];
            int height = size[1];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            src.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            BitmapFactory.decodeByteArray(bytes, 0, stream.size(), options);
            int inSampleSize =(int) Math.max(options.outWidth / (float) width, options.outHeight / (float) height);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            return BitmapFactory.decodeByteArray(bytes, 0, stream.size(), options);
        }

        private  void getViewSize(final View target, final OnSizeReadyListener listener) {
            final int[] size = new int[2];
            int width = -1, height = -1;
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // MATCH_PARENT and WRAP_CONTENT are negative, so only explicit sizes pass the check
            // below.
            if (params != null) {
                width = params.width;
                height = params.height;
            }
            if (width > 0 && height > 0) {
                size[0] = width;
                size[1] = height;
                if (listener != null) {
                    listener.onSizeReady(size);
                    return;
                }
            }
            // Measured sizes are valid by pre-draw, after layout has run.
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The size is only needed once; staying registered would redraw forever
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    size[0] = target.getMeasuredWidth();
                    size[1] = target.getMeasuredHeight();
                    if (listener != null) {
                        listener.onSizeReady(size);
                    }
                    // Returning true lets the current frame draw normally.
                    return true;
                }
            });
        }

        private interface OnSizeReadyListener {
            void onSizeReady(int[] size);
        }
}
