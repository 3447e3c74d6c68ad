// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_id_info_detials (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityIdInfoDetialsViews")
package kotlinx.android.synthetic.main.activity_id_info_detials

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Uncached, unlike the plugin's accessors, which cache views.
 */
val Activity.tv_name_mubner: android.widget.TextView get() = findViewById(R.id.tv_name_mubner)
val Activity.iv_close: android.widget.ImageView get() = findViewById(R.id.iv_close)
val Activity.btn_next: android.widget.Button get() = findViewById(R.id.btn_next)
