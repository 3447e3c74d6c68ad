// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_receipt_sacn (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityReceiptSacnViews")
package kotlinx.android.synthetic.main.activity_receipt_sacn

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Looks the view up on every access; the plugin's accessors cache found views per activity.
 */
val Activity.cameraview: com.garvorix.max_library.view.TextJavaCamerView get() = findViewById(R.id.cameraview)
val Activity.iv_close: android.widget.ImageView get() = findViewById(R.id.iv_close)
val Activity.ll_capt: android.widget.LinearLayout get() = findViewById(R.id.ll_capt)
val Activity.ll_flash: android.widget.LinearLayout get() = findViewById(R.id.ll_flash)
val Activity.iv_flash: android.widget.ImageView get() = findViewById(R.id.iv_flash)
val Activity.tv_flash: android.widget.TextView get() = findViewById(R.id.tv_flash)
