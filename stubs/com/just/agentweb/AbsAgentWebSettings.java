// Stand-in for the AgentWeb library's AbsAgentWebSettings (com.just.agentweb): turns JavaScript
// on and is handed the AgentWeb while it is being built.
package com.just.agentweb;

import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    /**
     * The library's version also sets caching, storage and zoom.
     */
    @Override
    public void toSetting(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
