/*
 * Contract for image-loading backends: show a source in an ImageView, optionally with an
 * ImageConfig, or load it and report through LoadListener.
 */
package com.lib.image;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {

    void displayImage(ImageView imageView, String resouse);

    void displayImage(ImageView imageView, String resouse, ImageConfig config);

    void loadImageData(Context context,String resouse, LoadListener loadListener);
}
