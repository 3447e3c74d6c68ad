// Stand-in for the RongCloud SDK (IMKit), which is not served: the chat message list adapter.
package io.rong.imkit.widget.adapter;

import android.content.Context;

/**
 * This stub has no list behaviour, unlike the SDK's adapter.
 */
public class MessageListAdapter {

    public MessageListAdapter(Context context) {
    }
}
