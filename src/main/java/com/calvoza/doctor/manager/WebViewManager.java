/*
 * Configures a NestedScrollWebView for app web pages and connects its JavaScript "go" bridge to a
 * new GoHandler3. gotoWeb copies cookies for the URL into the WebView first, applies the
 * WebSettings, installs the bridge client, registers the handler and only then loads the page.
 * Because of that order, the first request carries the cookies and the page can call "go" as soon
 * as it runs. The single shared instance holds no state, so all the setup lives on the WebView
 * itself.
 */
package com.calvoza.doctor.manager;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.effective.android.webview.interfaces.BridgeHandler;
import com.effective.android.webview.interfaces.CallBackFunction;
import com.effective.android.webview.jsbridge.BridgeWebViewClient2;
import com.effective.android.webview.jsbridge.BridgeWebViewKotlin2;
import com.lib.utils.Logger;
import com.lib.utils.WebUtil;
import com.calvoza.doctor.view.NestedScrollWebView;

public class WebViewManager {
    private static WebViewManager uniqueInstance;

    /**
     * The instance is created on the first call. The lock is taken only while no instance exists
     * yet.
     */
    public static WebViewManager getInstance() {
        if (null == uniqueInstance) {
            synchronized (WebViewManager.class) {
                if (null == uniqueInstance) {
                    uniqueInstance = new WebViewManager();
                }
            }
        }
        return uniqueInstance;
    }


    /**
     * Each call builds a new GoHandler3 with the flag "flag" and no fragment. mContext therefore
     * has to be the FragmentActivity that shows the page, or the share, voice and visitThird
     * commands will fail their casts.
     */
    public void gotoWeb(String mWebLoadUrl, NestedScrollWebView mWebView, Context mContext) {
        //同步cookie
        WebUtil.syncWebCookie(mContext, mWebLoadUrl);//同步cookie到webview

        // A text zoom of 100 keeps page text at its designed size, whatever the system font scale
        // is.
        WebSettings settings = mWebView.getSettings();
        // 设置字体
        settings.setTextZoom(100);
        //设置使用够执行JS脚本
        settings.setJavaScriptEnabled(true);
        //设置 JavaScript 代码是否能够访问 window.open() 创建的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否启用或禁用 WebView 中对文件内容的访问
        settings.setAllowFileAccess(true);
        // NARROW_COLUMNS is used from KitKat onward and NORMAL on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        //设置是否支持缩放，只有在 setBuiltInZoomControls(true) 时有效
        settings.setSupportZoom(false);
        //设置是否显示缩放支持原件
        settings.setBuiltInZoomControls(false);
        //设置是否启动或禁用 WebView 使用宽视图端口的 HTML 元标记
        settings.setUseWideViewPort(false);
        //设置是否支持多窗口。如果设置为 true，需要实现onCreateWindow(WebView, boolean, boolean, Message)
        settings.setSupportMultipleWindows(true);
        //启用或禁用 WebView 的 应用程序缓存 API
        settings.setAppCacheEnabled(true);
        //设置是否启用或禁用 DOM 存储 API
        settings.setDomStorageEnabled(true);
        //设置是否允许 WebView 访问 Geolocation API
        settings.setGeolocationEnabled(true);
        //设置 Application Caches 缓存目录的最大缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置插件 ( WebView 控件的插件包含： Gears 、 Flash )的状态
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_DEFAULT serves cached resources when their HTTP cache headers allow it and goes to
        // the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);


        // Third-party cookies are accepted explicitly on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        // Passing mWebView here needs NestedScrollWebView to be a BridgeWebViewKotlin2, which is
        // what connects the bridge messages to registerHandler.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        GoHandler3 mGoHandler = new GoHandler3(mWebView, "flag", null, mContext);

        // "go" has to match the handler name the page calls. Each message is logged, then passed
        // on unchanged together with its reply callback.
        mWebView.registerHandler("go", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("ArticleCon WebFragment handler line:123 go= "+data);
                mGoHandler.go(data, function);

            }
        });
        mWebView.loadUrl(mWebLoadUrl);

    }

    /**
     * Adds no behavior of its own beyond BridgeWebViewClient2's bridge handling.
     */
    public class MyWebViewClient extends BridgeWebViewClient2 {

        public MyWebViewClient(BridgeWebViewKotlin2 webView) {
            super(webView);
        }
    }
}
