// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_id_input_info (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityIdInputInfoViews")
package kotlinx.android.synthetic.main.activity_id_input_info

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Looks the view up each time; the plugin's accessors cache it.
 */
val Activity.btn_next: android.widget.Button get() = findViewById(R.id.btn_next)
val Activity.text_close: android.widget.TextView get() = findViewById(R.id.text_close)
val Activity.edit_name: android.widget.EditText get() = findViewById(R.id.edit_name)
val Activity.edit_idno: android.widget.EditText get() = findViewById(R.id.edit_idno)
