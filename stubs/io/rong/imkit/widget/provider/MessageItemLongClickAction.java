// Stand-in for the RongCloud SDK (IMKit), which is not served: one entry of a message's long-press menu.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {
    /** Higher comes first in the menu. */
    public int priority;
    public MessageItemLongClickListener listener;
    private String title;

    /**
     * Nothing sets the title here, so this gives null.
     */
    public String getTitle(Context context) {
        return title;
    }

    public interface MessageItemLongClickListener {
        /** Returns true when the press is handled. */
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }
}
