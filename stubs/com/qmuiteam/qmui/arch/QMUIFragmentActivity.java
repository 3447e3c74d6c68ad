/* Stand-in for QMUI arch's QMUIFragmentActivity: hosts QMUIFragments in one container with a back stack. The first
 * fragment comes from the intent (an id looked up in the checked-in <Activity>_FragmentFinder, else the class name)
 * or from @DefaultFirstFragment. Back on the last fragment asks its onLastFragmentFinish(): a fragment replaces it,
 * null finishes the activity. */
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

public class QMUIFragmentActivity extends QMUIActivity {
    public static final String QMUI_INTENT_DST_FRAGMENT = "qmui_intent_dst_fragment";
    public static final String QMUI_INTENT_DST_FRAGMENT_NAME = "qmui_intent_dst_fragment_name";
    public static final String QMUI_INTENT_FRAGMENT_ARG = "qmui_intent_fragment_arg";
    private static final int CONTAINER_ID = View.generateViewId();

    public static Intent intentOf(Context context, Class<? extends QMUIFragmentActivity> activityClass,
                                  Class<? extends QMUIFragment> firstFragment, Bundle fragmentArgs) {
        Intent intent = new Intent(context, activityClass);
        FirstFragmentFinder finder = finderOf(activityClass);
        intent.putExtra(QMUI_INTENT_DST_FRAGMENT, finder == null ? -1 : finder.getIdByFragmentClass(firstFragment));
        intent.putExtra(QMUI_INTENT_DST_FRAGMENT_NAME, firstFragment.getName());
        if (fragmentArgs != null) {
            intent.putExtra(QMUI_INTENT_FRAGMENT_ARG, fragmentArgs);
        }
        return intent;
    }

    static FirstFragmentFinder finderOf(Class<?> activityClass) {
        try {
            return (FirstFragmentFinder) Class.forName(activityClass.getName() + "_FragmentFinder").newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            QMUIFragment first = firstFragment();
            if (first != null) {
                startFragment(first);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private QMUIFragment firstFragment() {
        Intent intent = getIntent();
        Class<? extends QMUIFragment> cls = null;
        int id = intent.getIntExtra(QMUI_INTENT_DST_FRAGMENT, -1);
        FirstFragmentFinder finder = finderOf(getClass());
        if (id != -1 && finder != null) {
            cls = finder.getFragmentClassById(id);
        }
        String name = intent.getStringExtra(QMUI_INTENT_DST_FRAGMENT_NAME);
        try {
            if (cls == null && name != null) {
                cls = (Class<? extends QMUIFragment>) Class.forName(name);
            }
            DefaultFirstFragment def = getClass().getAnnotation(DefaultFirstFragment.class);
            if (cls == null && def != null) {
                cls = def.value();
            }
            if (cls == null) {
                return null;
            }
            QMUIFragment fragment = cls.newInstance();
            fragment.setArguments(intent.getBundleExtra(QMUI_INTENT_FRAGMENT_ARG));
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public QMUIFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        return fragment instanceof QMUIFragment ? (QMUIFragment) fragment : null;
    }

    public void startFragment(QMUIFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        // No transition animation is set here, unlike the library, which animates the change with
        // the fragment's transition config.
        getSupportFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    protected void doOnBackPressed() {
        popBackStack();
    }

    void popBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
            return;
        }
        QMUIFragment current = getCurrentFragment();
        Object next = current == null ? null : current.onLastFragmentFinish();
        if (next instanceof QMUIFragment) {
            manager.popBackStack();
            startFragment((QMUIFragment) next);
        } else {
            finish();
        }
    }
}
