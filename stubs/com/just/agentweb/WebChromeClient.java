// Stand-in for the AgentWeb library's WebChromeClient (com.just.agentweb): the platform one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
