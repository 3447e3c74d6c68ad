// Stand-in for the RongCloud SDK (IMKit), which is not served: the slot a list item's provider draws into.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the content with a new view of the provider and returns it for binding. */
    public View inflate(IContainerItemProvider<?> provider) {
        removeAllViews();
        View view = provider.newView(getContext(), this);
        addView(view);
        return view;
    }
}
