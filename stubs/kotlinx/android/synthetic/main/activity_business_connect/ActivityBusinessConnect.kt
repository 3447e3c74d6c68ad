// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_business_connect (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityBusinessConnectViews")
package kotlinx.android.synthetic.main.activity_business_connect

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Calls findViewById on every access, whereas the plugin's accessors cache each found view in the
 * activity.
 */
val Activity.text_close: android.widget.TextView get() = findViewById(R.id.text_close)
val Activity.btn_ensure: android.widget.Button get() = findViewById(R.id.btn_ensure)
val Activity.edit_name: android.widget.EditText get() = findViewById(R.id.edit_name)
val Activity.edit_mobile: android.widget.EditText get() = findViewById(R.id.edit_mobile)
val Activity.edit_company: android.widget.EditText get() = findViewById(R.id.edit_company)
val Activity.edit_mail: android.widget.EditText get() = findViewById(R.id.edit_mail)
val Activity.edit_job: android.widget.EditText get() = findViewById(R.id.edit_job)
val Activity.edit_need: android.widget.EditText get() = findViewById(R.id.edit_need)
