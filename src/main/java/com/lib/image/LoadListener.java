/*
 * Reports one image load: the bitmap and drawable on success, or an error drawable on failure.
 */
package com.lib.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface LoadListener {

    void onLoadSuccess(Bitmap resourceBitmap, Drawable drawable);

    void onLoadFailed(Drawable errorDrawable);
}
