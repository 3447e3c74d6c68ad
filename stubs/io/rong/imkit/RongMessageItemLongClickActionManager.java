// Stand-in for the RongCloud SDK (IMKit), which is not served: the long-press menu actions of chat messages.
package io.rong.imkit;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in this stub adds actions, so the list stays empty; the SDK registers its own entries,
 * such as copy and delete.
 */
public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();
    private OptionsPopupDialog longClickDialog;
    private Message longClickMessage;

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    /** A new list of the registered actions, which the caller may change. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions(UIMessage message) {
        // The message is ignored here, while the SDK keeps only the actions whose filter accepts
        // it.
        return new ArrayList<>(actions);
    }

    public void setLongClickDialog(OptionsPopupDialog dialog) {
        longClickDialog = dialog;
    }

    public void setLongClickMessage(Message message) {
        longClickMessage = message;
    }
}
