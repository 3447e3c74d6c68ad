// Stand-in for the AgentWeb library's IAgentWebSettings (com.just.agentweb): applies settings to
// the WebView an AgentWeb hosts.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    void toSetting(WebView webView);
}
