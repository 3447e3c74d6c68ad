/*
 * Hosts a web page inside the fragment, using AgentWeb around a JsBridge BridgeWebView and
 * configured from the fragment's arguments. initView reads the title, the flag and the button
 * options, then sets up the top bar. initData builds the web view and loads getUrl(), then applies
 * WebSettings and registers the "go" and "emit" bridge handlers, which pass page calls and flag to
 * GoHandler and EmitHandler. Through GoHandler callbacks the page can show or hide a right-side
 * button in the top bar. isShow, set by onResume and cleared by onPause, makes a "web_close" event
 * act only while the fragment is visible.
 */
package com.calvoza.doctor.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lib.config.BaseUrlConfig;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.Logger;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.PatientManagerActivity2;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.EmitHandler;
import com.calvoza.doctor.manager.GoHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebExplorerFragment extends BaseFragment {

    /**
     * Argument keys read by initView and getUrl.
     */
    public static String WEB_FLAG = "WEB_FLAG";
    public static String SHOW_TITLE = "SHOW_TITLE";
    public static String SHOW_EDIT = "SHOW_EDIT";
    public static String SHOW_DETAIL = "SHOW_DETAIL";
    public static String EXTRA_URL = "EXTRA_URL";
    public static String EXTRA_TITLE = "EXTRA_TITLE";

    private AgentWeb mAgentWeb;
    @BindView(R.id.web_container)
    LinearLayout webContainer;
    private BridgeWebView webView;
    /**
     * Comes from WEB_FLAG. It is passed as patientId to the edit screen, appended to the patient
     * detail URL, and given to both bridge handlers.
     */
    private String flag;
    private com.calvoza.doctor.manager.GoHandler goHandler;
    private EmitHandler mEmitHandler;


    private String webUrl;

    /**
     * These defaults stay in place when the fragment has no arguments bundle.
     */
    private boolean isShowTopBar = true;
    private boolean isShowEdit = false;
    private boolean isShowDetail = false;
    private String mTitle;

    private boolean isShow = false;
    /**
     * Created on the first controllTopTitle call and reused after that.
     */
    private Button mH5Button;

    @BindView(R.id.topbar)
    protected QMUITopBarLayout mTopBarLayout;


    @Override
    public int initLayout() {
        return R.layout.fragment_webview_explorer;
    }

    @Override
    public void initView() {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(EXTRA_TITLE, "");
            flag = bundle.getString(WEB_FLAG, "");
            isShowTopBar = bundle.getBoolean(SHOW_TITLE, true);
            isShowEdit = bundle.getBoolean(SHOW_EDIT, false);
            isShowDetail = bundle.getBoolean(SHOW_DETAIL, false);
        }


        webUrl = getUrl();

        if (!isShowTopBar){
            mTopBarLayout.setVisibility(View.GONE);
        }


        updateTitle(mTitle);

        initTopbar();

    }

    private void updateTitle(String title) {

        // An empty title, or the literal text "null", leaves the current top bar title unchanged.
        if (!TextUtils.isEmpty(title) && !"null".equalsIgnoreCase(title)) {
            mTopBarLayout.setTitle(title);
        }

    }

    public boolean canReturn() {
        // webView is assigned in initData, so this works only after initData has run.
        return webView.canGoBack();
    }

    protected void initTopbar() {


        View mBackTextView = mTopBarLayout.addLeftBackImageButton();
        mBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果webview有可返回的历史页面
                if (canReturn()) {
                    webView.goBack();
                } else {
                    popBackStack();
                }
            }
        });


        // The edit button and the detail button never both appear; if both flags are set, edit is
        // used.
        if (isShowEdit) {
            TextView mRightTextView = mTopBarLayout.addRightTextButton("编辑", R.id.sf_bar_update);
            mRightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patientId", flag);
                    CommonUtil.startActivity(context, PatientManagerActivity2.class, bundle);
                }
            });
        } else if (isShowDetail){

            TextView mRightTextView_New = mTopBarLayout.addRightTextButton("患者详情", R.id.wz_bar_detail);
            mRightTextView_New.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Opens another web page whose URL is PATIENT_DETAIL followed by flag.
                    AppManager.getInstance().goWeb(context, WebUrlConfig.PATIENT_DETAIL + flag, flag,true);
                }
            });
        }

        if (!isShowTopBar){
            mTopBarLayout.setVisibility(View.GONE);
        }

        updateTitle(mTitle);
    }

    private WebViewClient getWebViewClient() {
        // AgentWeb owns the client, so URL loading and page start/finish are passed to a
        // BridgeWebViewClient so that JsBridge still handles its own messages. That client is
        // built with webView, so webView has to be assigned before this method runs.
        return new WebViewClient() {
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(webView);

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mBridgeWebViewClient.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mBridgeWebViewClient.onPageFinished(view, url);


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        };
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the final value 100 is passed to the progress indicator.
            if (newProgress == 100) {
                mAgentWeb.getIndicatorController().setProgress(100);
            }

        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title replaces the top bar title unless it is the text "undefined". A
            // null title would throw here.
            if (!title.equals("undefined")) {
                updateTitle(title);
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    };


    @Override
    public void initData() {


        // Created before the builder so that the bridge client and setWebView both use this same
        // instance.
        webView = new BridgeWebView(getContext());
        // LayoutParams(-1, -1) is MATCH_PARENT in both directions, so the web view fills
        // webContainer.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 2)
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(mWebChromeClient)
                .setWebView(webView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        System.out.println(getUrl());
        // Runs after go(), so these settings change the same webView that is already loading.
        initSetting();

        goHandler = new GoHandler(webView, flag, this);
        // H5 通过 drowBtn / hideBtn 控制标题栏右侧按钮，点击时回调页面中以 type 命名的 handler
        goHandler.setmJsWebCallBackListener(new GoHandler.JsWebCallBack() {
            @Override
            public void controllTopTitle(String flag, String type, String content, String color) {
                // Repeated calls reuse the single button and only update its text, color and click
                // handler.
                if (mH5Button == null) {
                    mH5Button = mTopBarLayout.addRightTextButton(content, R.id.web_bar_btn);
                }
                mH5Button.setText(content);
                // Color.parseColor throws IllegalArgumentException for text it can't parse. The
                // error is logged and the button keeps its previous color.
                if (!TextUtils.isEmpty(color)) {
                    try {
                        mH5Button.setTextColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        Logger.i("unsupported color=" + color);
                    }
                }
                mH5Button.setVisibility(View.VISIBLE);
                mH5Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the button's content as the data, with a null callback, so no
                        // reply from the page is handled.
                        webView.callHandler(type, content, null);
                    }
                });
            }

            @Override
            public void hideTopTitle() {
                if (mH5Button != null) {
                    mH5Button.setVisibility(View.GONE);
                }
            }
        });
        mEmitHandler = new EmitHandler(getContext());
        // DefaultHandler receives bridge messages that don't name a registered handler.
        webView.setDefaultHandler(new DefaultHandler());
        // The page has to call these handler names exactly, "go" and "emit", to reach the Java
        // handlers.
        webView.registerHandler("go", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                goHandler.go(data, function);
            }
        });
        webView.registerHandler("emit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mEmitHandler.go(data, flag, function);
            }
        });


    }

    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {

                // Stores the instance AgentWeb binds to these settings; the assignment in initData
                // stores it too.
                mAgentWeb = agentWeb;
            }
        };
    }

    public void initSetting() {
        final WebSettings settings = webView.getSettings();
        // File access is off, while JavaScript and DOM storage are on, since the bridge runs
        // through JavaScript.
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);

        settings.setMinimumFontSize(10);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

    }


    /**
     * 获取网页url
     */
    public String getUrl() {
        String url = getArguments().getString(EXTRA_URL, "https://www.web.example");
        if (url == null || TextUtils.isEmpty(url)) {
            url = "https://www.web.example";
        }
        if (!url.startsWith("http") && !url.startsWith("file")) {
            url = BaseUrlConfig.WEB_URL + url;
        }
        return url;
    }

    public void goBack() {

        // When the fragment is not showing, a close event is ignored.
        if (!isShow) {
            return;
        }

        // back() returns true when AgentWeb handled the back step inside the page. Otherwise the
        // hosting activity is finished.
        if (mAgentWeb != null && mAgentWeb.getIEventHandler().back()) {
            Logger.i("callBack=go back");
        } else {
            Logger.i("callBack=finish");
            getActivity().finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        // Only "web_close" is handled; a null message would throw NullPointerException in the
        // switch.
        switch (refresh.getMsg()) {
            case "web_close":
                goBack();
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mAgentWeb is assigned in initData, and destroy() releases the web view that AgentWeb
        // manages.
        mAgentWeb.destroy();
    }
}
