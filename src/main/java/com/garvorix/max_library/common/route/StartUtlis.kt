/*
 * Builder for launching a library screen: build takes the target class, the put methods collect
 * extras into a holder Intent, and a navigation call copies them into the real launch Intent.
 */
package com.garvorix.max_library.common.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garvorix.max_library.base.GarvoRixMax

/**
 * Starts a library screen with string/int extras; without a context it starts from the application
 * given to GarvoRixMax.init.
 */
class StartUtlis private constructor(private val clazz: Class<*>) {
    private val extras = Intent()

    fun putString(key: String, value: String?): StartUtlis {
        extras.putExtra(key, value)
        return this
    }

    fun putInt(key: String, value: Int): StartUtlis {
        extras.putExtra(key, value)
        return this
    }

    fun putBoolean(key: String, value: Boolean): StartUtlis {
        extras.putExtra(key, value)
        return this
    }

    fun navigation() {
        // Uses the Application from GarvoRixMax.init; before init this throws a
        // NullPointerException.
        navigation(GarvoRixMax.context!!)
    }

    fun navigation(context: Context) {
        val intent = Intent(context, clazz).putExtras(extras)
        // Starting from a non-Activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun navigation(activity: Activity, requestCode: Int) {
        // The result returns to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(Intent(activity, clazz).putExtras(extras), requestCode)
    }

    companion object {
        @JvmStatic
        fun build(clazz: Class<*>): StartUtlis = StartUtlis(clazz)
    }
}
