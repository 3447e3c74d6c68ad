// Stand-in for the RongCloud SDK (IMKit), which is not served: a message as shown in the chat list.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private Message message;
    private Message.MessageDirection messageDirection;

    /**
     * Always null here, as nothing sets the fields.
     */
    public Message getMessage() {
        return message;
    }

    public Message.MessageDirection getMessageDirection() {
        return messageDirection;
    }
}
