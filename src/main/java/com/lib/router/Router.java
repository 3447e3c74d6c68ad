/*
 * Fluent builder that collects module, page id or class name, action, flags, request code, extras
 * and finish options, then passes itself to RouteManger.route with a delegate. with(host) fixes
 * the delegate up front, while with() leaves it null so go(Object) must supply one. The query
 * methods create the Bundle lazily and write into it.
 */
package com.lib.router;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class Router {
    String action;
    int flag;
    @RouteManger.Module
    int module = RouterConfig.MODULE_MAIN;
    /**
     * -1 requests no result; a negative code makes startActivityForResult act like startActivity.
     */
    int requestCode = -1;
    IRouteDelegate mDelegate;
    int page;
    String mTargetPage;
    Bundle mBundle;
    FinishOptions mFinishOptions;

    private Router(IRouteDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 不绑定委托，需通过 go(Object) 指定
     */
    public static Router with() {
        return new Router(null);
    }

    public static Router with(Object host) {
        return new Router(get(host));
    }

    public static void toWebPage(Object host, String url, Bundle extras, FinishOptions options) {
    }

    /**
     * An object that already implements IRouteDelegate is used as is, and a View routes through
     * its Context; anything else throws IllegalArgumentException.
     */
    private static IRouteDelegate get(Object o) {
        if (o instanceof IRouteDelegate) {
            return (IRouteDelegate) o;
        } else if (o instanceof Context) {
            return new ContextRouteDelegate((Context) o);
        } else if (o instanceof View) {
            return new ContextRouteDelegate(((View) o).getContext());
        } else if (o instanceof Fragment) {
            return new FragmentRouteDelegate((Fragment) o);
        } else if (o instanceof android.app.Fragment) {
            return new Fragment2RouteDelegate((android.app.Fragment) o);
        }
        throw new IllegalArgumentException("object is not applied for route");
    }

    public Router module(@RouteManger.Module int module) {
        this.module = module;
        return this;
    }

    public Router page(int page) {
        this.page = page;
        return this;
    }

    /**
     * Setting a target bypasses the module's page lookup in RouteManger.route.
     */
    public Router target(Class clazz) {
        return target(clazz.getName());
    }

    public Router target(String string) {
        this.mTargetPage = string;
        return this;
    }

    public Router flag(int flag) {
        // Flags accumulate with OR, so flag(1) followed by flag(4) leaves 5.
        this.flag |= flag;
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Router action(String action) {
        this.action = action;
        return this;
    }

    public Router finish(FinishOptions options) {
        mFinishOptions = options;
        return this;
    }

    public Router extras(Bundle bundle) {
        // With no Bundle yet, the given one is adopted as the same object, so later query calls
        // also write into the caller's Bundle; otherwise its entries are copied in.
        if (mBundle == null) mBundle = bundle;
        else {
            mBundle.putAll(bundle);
        }
        return this;
    }

    /**
     * 添加请求数据
     */
    public Router query(Bundle bundle) {
        // ensureData guarantees a Bundle even when the argument is null.
        ensureData();
        if (bundle != null) {
            mBundle.putAll(bundle);
        }
        return this;
    }

    /**
     * 添加请求数据
     */
    public Router query(String key, String value) {
        ensureData();
        mBundle.putString(key, value);
        return this;
    }

    /**
     * 添加请求数据
     */
    public Router query(String key, boolean value) {
        ensureData();
        mBundle.putBoolean(key, value);
        return this;
    }

    /**
     * 添加请求数据
     */
    public Router query(String key, int value) {
        ensureData();
        mBundle.putInt(key, value);
        return this;
    }

    /**
     * 添加请求数据
     */
    public Router query(String key, long value) {
        ensureData();
        mBundle.putLong(key, value);
        return this;
    }

    /**
     * 添加请求数据
     */
    public Router query(String key, Serializable value) {
        ensureData();
        mBundle.putSerializable(key, value);
        return this;
    }

    public Router query(String key, ArrayList<String> strings) {
        ensureData();
        mBundle.putStringArrayList(key, strings);
        return this;
    }

    public int go() {
        // After with(), mDelegate is null, so the launch call throws a NullPointerException that
        // RouteManger prints and swallows.
        return RouteManger.route(mDelegate, this);
    }

    public int go(Object payload) {
        // The payload becomes the delegate for this call only; mDelegate is left unchanged.
        return RouteManger.route(get(payload), this);
    }

    private void ensureData() {
        if (mBundle == null) mBundle = new Bundle();
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "module:%d,page:%d,data:%s", module, page, mBundle == null ? null : mBundle.toString());
    }

}
