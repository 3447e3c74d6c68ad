/* Stand-in for QMUI arch's QMUILatestVisit: keeps the last resumed activity that carries @LatestVisitRecord (by its id
 * in the checked-in RecordIdClassMapImpl) and, for a QMUIFragmentActivity, its current fragment (id from the
 * activity's _FragmentFinder) and that fragment's arguments, in shared preferences; intentOfLatestVisit rebuilds the
 * intent from them. */
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;
import com.qmuiteam.qmui.arch.record.RecordIdClassMap;

public class QMUILatestVisit {
    private static final String SP_NAME = "qmui_latest_visit";
    private static final String KEY_ACTIVITY = "activity";
    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_ARGS = "args";

    private static RecordIdClassMap recordMap() {
        try {
            return (RecordIdClassMap) Class.forName("com.qmuiteam.qmui.arch.record.RecordIdClassMapImpl").newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    static void record(Activity activity) {
        RecordIdClassMap map = recordMap();
        if (map == null || !activity.getClass().isAnnotationPresent(LatestVisitRecord.class)) {
            return;
        }
        SharedPreferences.Editor editor = sp(activity).edit().clear()
                .putInt(KEY_ACTIVITY, map.getIdByRecordClass(activity.getClass()));
        if (activity instanceof QMUIFragmentActivity) {
            QMUIFragment fragment = ((QMUIFragmentActivity) activity).getCurrentFragment();
            FirstFragmentFinder finder = QMUIFragmentActivity.finderOf(activity.getClass());
            if (fragment == null || finder == null || finder.getIdByFragmentClass(fragment.getClass()) == -1) {
                return;
            }
            editor.putInt(KEY_FRAGMENT, finder.getIdByFragmentClass(fragment.getClass()));
            if (fragment.getArguments() != null) {
                Parcel parcel = Parcel.obtain();
                fragment.getArguments().writeToParcel(parcel, 0);
                editor.putString(KEY_ARGS, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
                parcel.recycle();
            }
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static Intent intentOfLatestVisit(Activity activity) {
        SharedPreferences sp = sp(activity);
        RecordIdClassMap map = recordMap();
        Class<?> cls = map == null || !sp.contains(KEY_ACTIVITY) ? null : map.getRecordClassById(sp.getInt(KEY_ACTIVITY, 0));
        if (cls == null) {
            return null;
        }
        FirstFragmentFinder finder = QMUIFragmentActivity.finderOf(cls);
        if (!sp.contains(KEY_FRAGMENT) || finder == null) {
            return new Intent(activity, cls);
        }
        Bundle args = null;
        String data = sp.getString(KEY_ARGS, null);
        if (data != null) {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            args = parcel.readBundle(activity.getClassLoader());
            parcel.recycle();
        }
        return QMUIFragmentActivity.intentOf(activity, (Class<? extends QMUIFragmentActivity>) cls,
                finder.getFragmentClassById(sp.getInt(KEY_FRAGMENT, -1)), args);
    }
}
