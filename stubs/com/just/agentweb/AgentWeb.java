// Stand-in for the AgentWeb library (com.just.agentweb): its builder puts a progress bar and the
// given WebView into the given parent, applies the settings and clients, and loads the URL.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private final IndicatorController mIndicatorController;

    private AgentWeb(Builder builder) {
        mWebView = builder.webView;
        ProgressBar bar = new ProgressBar(mWebView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        float density = mWebView.getResources().getDisplayMetrics().density;
        builder.parent.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (builder.indicatorHeight * density)));
        mIndicatorController = new IndicatorController(bar);
        builder.parent.addView(mWebView, builder.layoutParams);
        builder.settings.toSetting(mWebView);
        mWebView.setWebViewClient(builder.webViewClient);
        mWebView.setWebChromeClient(builder.webChromeClient);
        if (builder.settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) builder.settings).bindAgentWebSupport(this);
        }
    }

    /**
     * The page is hosted in {@code fragment}'s views (see setAgentWebParent).
     */
    public static Builder with(Fragment fragment) {
        return new Builder();
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        // Only this call moves the bar, and page progress reaches it only if the chrome client
        // calls setProgress, where the library updates the bar from the page's progress itself.
        mIndicatorController.setProgress(0);
        mWebView.loadUrl(url);
        return this;
    }

    public IndicatorController getIndicatorController() {
        return mIndicatorController;
    }

    public IEventHandler getIEventHandler() {
        return new IEventHandler();
    }

    public void destroy() {
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    public static class Builder {
            private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorHeight;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private WebView webView;

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * A progress bar {@code heightDp} high above the page; the colour is the platform's.
         */
        public Builder useDefaultIndicator(int color, int heightDp) {
            this.indicatorHeight = heightDp;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /**
         * The page's access to the app is only through the bridge handlers here, whatever the type.
         */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    public class IndicatorController {
        private final ProgressBar bar;

        IndicatorController(ProgressBar bar) {
            this.bar = bar;
        }

        /**
         * Shows the loading progress; the bar hides once the page is complete (100).
         */
        public void setProgress(int progress) {
            bar.setProgress(progress);
            bar.setVisibility(progress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
        }
    }

    public class IEventHandler {
        /**
         * Steps back in the page history; false when there is nothing to go back to.
         */
        public boolean back() {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            return false;
        }
    }
}
