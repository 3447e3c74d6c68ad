// Stand-in for the RongCloud SDK (IMKit), which is not served: the @-mentions typed in the input bar.
package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** The mentions pending for the message being sent; the stand-in's input bar takes no @-mentions. */
    public MentionedInfo onSendButtonClick() {
        // Always null here, even when the typed text holds @-mentions, which the SDK would return.
        return null;
    }
}
