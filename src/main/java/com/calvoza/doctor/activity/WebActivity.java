/*
 * Hosts a WebExplorerFragment showing a page named by the launching intent. initView reads the
 * extras, builds the full address and syncs cookies for it. initData hands that address and the
 * display options to a new fragment added to the container. Back first moves through the
 * fragment's own history. A RefreshDataEvent whose message is "web_close" closes the activity, and
 * registerEventBus returning true opts in to receive it.
 */
package com.calvoza.doctor.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jiguang.analytics.android.api.BrowseEvent;

import com.lib.config.BaseUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.Logger;
import com.lib.utils.WebUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity {

    /**
     * WebFragment
     * R.id.container_framelayout
     */
    private WebExplorerFragment mWebFragment;

    private FragmentManager mFragmentManager;

    /**
     * These defaults stay when the intent has no extras; an empty url then takes the relative
     * branch in initView.
     */
    private String url = "";
    private String title = "";
    private boolean show_title = true;
    private String flag = "";
    private String website = "";
    private boolean show_edit = false;
    private boolean show_detail = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        String msg = refresh.getMsg();
        switch (msg) {
            case "web_close"://H5侧网页关闭的标志
                finish();
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void doOnBackPressed() {
        // The page's own back history is used first; the base back handling runs only when the
        // fragment cannot go back.
        if (mWebFragment.canReturn()) {
            mWebFragment.goBack();
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mFragmentManager = getSupportFragmentManager();
        if (this.getIntent().getExtras() != null) {
            url = this.getIntent().getStringExtra(WebExplorerFragment.EXTRA_URL);
            title = this.getIntent().getStringExtra(WebExplorerFragment.EXTRA_TITLE);
            flag = this.getIntent().getStringExtra(WebExplorerFragment.WEB_FLAG);
            show_title = this.getIntent().getBooleanExtra(WebExplorerFragment.SHOW_TITLE, true);
            show_edit = this.getIntent().getBooleanExtra(WebExplorerFragment.SHOW_EDIT, true);
            show_detail = this.getIntent().getBooleanExtra(WebExplorerFragment.SHOW_DETAIL, true);
        }
        Logger.i("打开web页面->" + title + url);
        new BrowseEvent("browse_id", title, "web", 1.0f);
        // Addresses starting with "http" (which also covers https) or "file" are used as given.
        // Anything else is treated as a path and appended to BaseUrlConfig.WEB_URL, so a url of
        // "a/b" becomes WEB_URL + "a/b".
        if (url.startsWith("http")) {
            website = url;
        } else if (url.startsWith("file")) {
            website = url;
        } else {
            website = BaseUrlConfig.WEB_URL + url;
        }
        // The cookie sync uses the resolved address, not the raw extra.
        WebUtil.syncWebCookie(context, website);
    }

    @Override
    public void initData() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment receives the resolved website, not the raw url, together with each display
        // flag read in initView.
        bundle.putString(WebExplorerFragment.EXTRA_URL, website);
        bundle.putString(WebExplorerFragment.EXTRA_TITLE, title);
        bundle.putString(WebExplorerFragment.WEB_FLAG, flag);
        bundle.putBoolean(WebExplorerFragment.SHOW_TITLE, show_title);
        bundle.putBoolean(WebExplorerFragment.SHOW_EDIT, show_edit);
        bundle.putBoolean(WebExplorerFragment.SHOW_DETAIL, show_detail);
        mWebFragment = new WebExplorerFragment();
        mWebFragment.setArguments(bundle);
        // The fragment is tagged with its class name, so it can be found again by that tag.
        transaction.add(R.id.container_framelayout, mWebFragment, WebExplorerFragment.class.getName());
        transaction.commit();
    }

    @Override
    public void initListener() {

    }
}
