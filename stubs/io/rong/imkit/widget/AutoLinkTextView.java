// Stand-in for the RongCloud SDK (IMKit), which is not served: the text view of text messages.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoLinkTextView extends TextView {

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        // This is a plain text view: unlike the SDK's view, it makes no links clickable.
        super(context, attrs);
    }
}
