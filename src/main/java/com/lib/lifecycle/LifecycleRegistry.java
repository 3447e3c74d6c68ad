/*
 * Attaches lifecycle listeners to activities and fragments by adding a hidden, tagged container
 * fragment to the host's fragment manager and registering the listener on it. register and
 * unregister pick the manager by host type, and getSupportFragment and getFrameworkFragment find
 * or create the container. The pending maps and a handler message cover the window before an added
 * fragment can be found by tag. Hosts that implement Lifecycle are used directly.
 */
package com.lib.lifecycle;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

/**
 * 简单的页面生命周期注册工具
 *
 */

@SuppressWarnings("unused")
public class LifecycleRegistry {
    /**
     * Tag under which the container fragment is stored in each fragment manager.
     */
    private static final String FRAGMENT_TAG = "com.ddq.com.ellabook.net.request.manager.LifecycleRegistry";

    private static final int REMOVE_FRAGMENT = 1;
    private static final int REMOVE_SUPPORT_FRAGMENT = 2;
    private static final String TAG = "LifecycleRegistry";

    /**
     * Containers added but possibly not yet committed, keyed by their fragment manager; HANDLER
     * removes the entries.
     */
    private static HashMap<FragmentManager, SupportFragment> pendingSupportFragment = new HashMap<>();

    private static HashMap<android.app.FragmentManager, FrameworkFragment> pendingFragment = new HashMap<>();

    /**
     * Handles the removal messages sent after each new container is committed; msg.obj is the
     * fragment manager key to drop.
     */
    private static Handler HANDLER = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REMOVE_FRAGMENT:
                    pendingFragment.remove(msg.obj);
                    break;
                case REMOVE_SUPPORT_FRAGMENT:
                    pendingSupportFragment.remove(msg.obj);
                    break;
            }
            return true;
        }
    });

    public static void assertHost(Object host) {
        // Any other type, including null, fails every instanceof check and throws.
        if (host instanceof FragmentActivity || host instanceof Activity || host instanceof Fragment || host instanceof android.app.Fragment || host instanceof Lifecycle)
            return;

        throw new java.lang.IllegalArgumentException("host type in not supported");
    }

    /**
     * @note: both support fragment {@link FragmentActivity#getSupportFragmentManager()}
     * and framework fragment {@link Activity#getFragmentManager()} is supported
     */
    public static void register(Object host, LifecycleListener listener) {
        if (host == null) return;
        // No container is added for a finishing or destroyed activity; the listener is sent
        // onLifecycleDestroy right away instead.
        if (isGoing2Die(host)) {
            listener.onLifecycleDestroy();
            return;
        }
        // FragmentActivity is tested before Activity because it is a subclass, so such activities
        // use the support fragment manager.
        if (host instanceof FragmentActivity) {
            addLifecycle(((FragmentActivity) host).getSupportFragmentManager(), listener);
        } else if (host instanceof Activity) {
            addLifecycle(((Activity) host).getFragmentManager(), listener);
        } else if (host instanceof Fragment) {
            // Fragment hosts use their child manager, so the container is tied to that fragment
            // rather than to its activity.
            addLifecycle(((Fragment) host).getChildFragmentManager(), listener);
        } else if (host instanceof android.app.Fragment) {
            // Below API 17 framework fragments have no child fragment manager; the listener is
            // then only logged and gets no callbacks.
            if (Build.VERSION.SDK_INT >= 17) {
                addLifecycle(((android.app.Fragment) host).getChildFragmentManager(), listener);
            } else {
                Log.w(TAG, "child fragment is not supported in api level " + Build.VERSION.SDK_INT);
            }
        } else if (host instanceof Lifecycle) {
            ((Lifecycle) host).addListener(listener);
        } else {
            Log.e(TAG, "register:context not supported, ");
        }
    }

    /**
     * 解除周期
     *
     */
    public static void unregister(Object host, LifecycleListener listener) {
        try {
            if (host instanceof FragmentActivity) {
                removeLifecycle(((FragmentActivity) host).getSupportFragmentManager(), listener);
            } else if (host instanceof Activity) {
                removeLifecycle(((Activity) host).getFragmentManager(), listener);
            } else if (host instanceof Fragment) {
                removeLifecycle(((Fragment) host).getChildFragmentManager(), listener);
            } else if (host instanceof android.app.Fragment) {
                if (Build.VERSION.SDK_INT >= 17) {
                    removeLifecycle(((android.app.Fragment) host).getChildFragmentManager(), listener);
                } else {
                    Log.w(TAG, "child fragment is not supported in api level " + Build.VERSION.SDK_INT);
                }
            } else if (host instanceof Lifecycle) {
                ((Lifecycle) host).removeListener(listener);
            } else {
                Log.w(TAG, "unregister: context not supported, you should cancel requests bounded to the host manually when host is destroyed");
            }
        } catch (IllegalStateException e) {
            // On IllegalStateException the listener is sent onLifecycleDestroy in place of a
            // removal.
            listener.onLifecycleDestroy();
            e.printStackTrace();
        }
    }

    private static void addLifecycle(FragmentManager fragmentManager, LifecycleListener listener) {
        SupportFragment fragment = getSupportFragment(fragmentManager);
        fragment.addListener(listener);
    }

    private static void addLifecycle(android.app.FragmentManager fragmentManager, LifecycleListener listener) {
        FrameworkFragment fragment = getFrameworkFragment(fragmentManager);
        fragment.addListener(listener);
    }

    private static void removeLifecycle(FragmentManager fragmentManager, LifecycleListener listener) {
        SupportFragment resultProxy = getSupportFragment(fragmentManager);
        resultProxy.removeListener(listener);
    }

    private static void removeLifecycle(android.app.FragmentManager fragmentManager, LifecycleListener listener) {
        FrameworkFragment fragment = getFrameworkFragment(fragmentManager);
        fragment.removeListener(listener);
    }

    /**
     * Lookup order: the pending map, then the manager's tag lookup, then a new container.
     * findFragmentByTag does not see a fragment until its transaction runs, so without the pending
     * map two registrations in the same pass would each add a container.
     */
    private static SupportFragment getSupportFragment(FragmentManager fragmentManager) {
        SupportFragment fragment = pendingSupportFragment.get(fragmentManager);
        if (fragment != null)
            return fragment;
        // Casts whatever fragment holds FRAGMENT_TAG, so in support managers that tag must only be
        // used for SupportFragment.
        fragment = (SupportFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (fragment == null) {

            System.out.println("create container support fragment:" + fragmentManager.toString());
            fragment = new SupportFragment();
            pendingSupportFragment.put(fragmentManager, fragment);
            // commitAllowingStateLoss lets the container be added even after the host's state has
            // been saved.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // The removal message is sent after the commit; when handled it drops the pending
            // entry, and later lookups go through findFragmentByTag.
            HANDLER.sendMessage(HANDLER.obtainMessage(REMOVE_SUPPORT_FRAGMENT, fragmentManager));
        }

        return fragment;
    }

    /**
     * Same lookup as getSupportFragment, for framework fragment managers and FrameworkFragment
     * containers.
     */
    private static FrameworkFragment getFrameworkFragment(android.app.FragmentManager fragmentManager) {
        FrameworkFragment fragment = pendingFragment.get(fragmentManager);
        if (fragment != null) {
            return fragment;
        }
        fragment = (FrameworkFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FrameworkFragment();
            pendingFragment.put(fragmentManager, fragment);
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            HANDLER.sendMessage(HANDLER.obtainMessage(REMOVE_FRAGMENT, fragmentManager));
        }

        return fragment;
    }

    /**
     * activity只能保证onDestroy新建或者{@link Activity#isDestroyed()}
     * finishing即将销毁的状态下注册监听是不会收到回调的
     */
    private static boolean isGoing2Die(Object context) {
        // Only activities can count as dying; fragments and other hosts return false.
        return context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing());
    }
}
