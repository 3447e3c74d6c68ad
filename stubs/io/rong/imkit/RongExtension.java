// Stand-in for the RongCloud SDK (IMKit), which is not served: the chat input bar with its plugin panel.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    /**
     * Nothing adds to this list here, so getPluginModules is always empty; IMKit fills it from
     * each IExtensionModule's getPluginModules for the conversation type.
     */
    private final List<IPluginModule> pluginModules = new ArrayList<>();
    private final View voiceView;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        voiceView = new ImageView(context);
        addView(voiceView);
    }

    /** Called by the conversation fragment with the conversation it shows. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public View getVoiceView() {
        return voiceView;
    }

    public List<IPluginModule> getPluginModules() {
        return new ArrayList<>(pluginModules);
    }

    public void removePlugin(IPluginModule pluginModule) {
        pluginModules.remove(pluginModule);
    }

    /** Burn-after-reading mode; this input bar has no switch for it. */
    public boolean isFireStatus() {
        return false;
    }

    /** Whether the plugin/emoticon board is open; this input bar has no board. */
    public boolean isExtensionExpanded() {
        return false;
    }
}
