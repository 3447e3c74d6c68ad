// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_card (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityCardViews")
package kotlinx.android.synthetic.main.activity_card

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Calls findViewById on every access, whereas the plugin's accessors cache each found view.
 */
val Activity.camera: org.opencv.android.JavaCameraView get() = findViewById(R.id.camera)
val Activity.iv_close: android.widget.ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_capt: android.widget.ImageView get() = findViewById(R.id.iv_capt)
val Activity.tv_capt: android.widget.TextView get() = findViewById(R.id.tv_capt)
val Activity.iv_flash: android.widget.ImageView get() = findViewById(R.id.iv_flash)
val Activity.tv_flash: android.widget.TextView get() = findViewById(R.id.tv_flash)
val Activity.iv_round: android.widget.ImageView get() = findViewById(R.id.iv_round)
val Activity.iv_round_alpha: android.widget.ImageView get() = findViewById(R.id.iv_round_alpha)
