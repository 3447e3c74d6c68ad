// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_carp_plate (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityCarpPlateViews")
package kotlinx.android.synthetic.main.activity_carp_plate

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Calls findViewById on every access, whereas the plugin's accessors cache each found view in the
 * activity.
 */
val Activity.camera: org.opencv.android.JavaCameraView get() = findViewById(R.id.camera)
val Activity.iv_close: android.widget.ImageView get() = findViewById(R.id.iv_close)
val Activity.btn_capat: android.widget.Button get() = findViewById(R.id.btn_capat)
val Activity.iv_capt: android.widget.ImageView get() = findViewById(R.id.iv_capt)
val Activity.iv_flash: android.widget.ImageView get() = findViewById(R.id.iv_flash)
val Activity.tv_flash: android.widget.TextView get() = findViewById(R.id.tv_flash)
val Activity.iv_scan_line: android.widget.ImageView get() = findViewById(R.id.iv_scan_line)
val Activity.iv_round: android.widget.ImageView get() = findViewById(R.id.iv_round)
