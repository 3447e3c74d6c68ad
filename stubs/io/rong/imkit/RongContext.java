// Stand-in for the RongCloud SDK (IMKit), which is not served: the registry of conversation list templates.
package io.rong.imkit;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    /** The provider drawing a conversation type in the list; none is registered in this stand-in. */
    public IContainerItemProvider getConversationTemplate(String conversationType) {
        return null;
    }

    public ProviderTag getConversationProviderTag(String conversationType) {
        // Always null here; RongCloud returns the registered template's ProviderTag.
        return null;
    }
}
