// Stand-in for the RongCloud SDK (IMKit), which is not served: an image view loading an avatar by URL.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the URL; the default image shows while loading and when the URL is null. */
    public void setAvatar(String url, int defaultResId) {
        Glide.with(getContext()).load(url).placeholder(defaultResId).into(this);
    }
}
