/*
 * Singleton that turns a Router's settings into an explicit Intent and hands it to an
 * IRouteDelegate. Modules register page lookups by id. route resolves the target class name, wraps
 * fragment targets in a container Activity, then calls the delegate's route and, when options are
 * set, finish. Page metadata comes from @Page fields and addPageInfo.
 */
package com.lib.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.fragment.app.Fragment;

import com.lib.utils.AppInfo;

import java.lang.reflect.Field;

public class RouteManger {
    private static RouteManger sInstance;
    private final SparseArray<IModule> mModuleMap = new SparseArray<>();
    private final SparseArray<PageInfo> mCachedPages = new SparseArray<>();
    /**
     * Maps a target class name's hashCode to its page id; it is filled only when route resolves
     * the name by id.
     */
    private final SparseIntArray mPageMap = new SparseIntArray();
    private Class<? extends Activity> sDefaultContainerForFragment;

    private RouteManger() {
        // getInt(null) reads each field as static, and its value becomes the page id key.
        for (Field field : RouterConfig.class.getDeclaredFields()) {
            Page page = field.getAnnotation(Page.class);
            if (page != null) {
                try {
                    mCachedPages.put(field.getInt(null), new PageInfo(page.name(), page.alternative()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static RouteManger getInstance() {
        if (sInstance == null) sInstance = new RouteManger();
        return sInstance;
    }

    public static void register(@Module int module, IModule iModule) {
        getInstance().mModuleMap.put(module, iModule);
    }

    /**
     * sInstance must already exist, through getInstance or register, before this method or
     * addPageInfo is called.
     */
    public static void setDefaultContainerForFragment(Class<? extends Activity> activity) {
        sInstance.sDefaultContainerForFragment = activity;
    }

    public static void addPageInfo(Class clazz, PageInfo page) {
        sInstance.mCachedPages.put(clazz.getName().hashCode(), page);
    }

    /**
     * An explicit target wins over the page id. An unregistered module causes a
     * NullPointerException that is printed, and nothing is launched. Returns -1 on every path.
     */
    public static int route(IRouteDelegate delegate, Router router) {
        try {
            IModule iModule = sInstance.mModuleMap.get(router.module);
            String target = router.mTargetPage;
            if (target == null) {
                target = iModule.getPageById(router.page).getName();
                if (target != null) {
                    sInstance.mPageMap.put(target.hashCode(), router.page);
                }
            }
            if (target == null)
                throw new IllegalArgumentException("unable to get page name");
            try {
                Class clazz = Class.forName(target);
                //fragment 需要放到容器 activity 中打开
                if (Fragment.class.isAssignableFrom(clazz) || android.app.Fragment.class.isAssignableFrom(clazz)) {
                    clazz = iModule.getFragmentContainer(clazz);
                    if (clazz == null) {
                        clazz = sInstance.sDefaultContainerForFragment;
                    }
                    if (clazz == null)
                        throw new IllegalStateException("can not find container activity for fragment:" + target);
                    if (router.mBundle == null)
                        router.mBundle = new Bundle();
                    router.mBundle.putString("fragment", target);
                    target = clazz.getName();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(router.action);
            intent.setComponent(new ComponentName(AppInfo.appContext.getPackageName(), target));
            // setFlags replaces any existing flags. Delegates add FLAG_ACTIVITY_NEW_TASK
            // afterwards, so both sets survive.
            intent.setFlags(router.flag);
            if (router.mBundle != null) {
                intent.putExtras(router.mBundle);
            }
            delegate.route(intent, router.requestCode);
            if (router.mFinishOptions != null) {
                delegate.finish(router.mFinishOptions);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Example: routing page 11 to class name N stores N.hashCode()→11, so
     * getPageInfo(N.hashCode()) returns the entry for 11. An unrecorded hash reads as 0 and is
     * looked up directly, which matches addPageInfo keys. Page id 0 therefore looks the same as no
     * entry.
     */
    public static PageInfo getPageInfo(int hashCode) {
        if (sInstance.mPageMap.get(hashCode) == 0)
            return sInstance.mCachedPages.get(hashCode);
        int page = sInstance.mPageMap.get(hashCode);
        return sInstance.mCachedPages.get(page);
    }

    public @interface Module {

    }
}
