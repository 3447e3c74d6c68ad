// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_driver (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityDriverViews")
package kotlinx.android.synthetic.main.activity_driver

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Calls findViewById on every access, whereas the plugin's accessors cache each found view.
 */
val Activity.cameraview: org.opencv.android.JavaCameraView get() = findViewById(R.id.cameraview)
val Activity.ll_content: android.widget.FrameLayout get() = findViewById(R.id.ll_content)
val Activity.iv_scan_line: android.widget.ImageView get() = findViewById(R.id.iv_scan_line)
val Activity.btn_capt: android.widget.Button get() = findViewById(R.id.btn_capt)
val Activity.btn_capt_back: android.widget.Button get() = findViewById(R.id.btn_capt_back)
val Activity.iv_close: android.widget.ImageView get() = findViewById(R.id.iv_close)
val Activity.tv_example: android.widget.TextView get() = findViewById(R.id.tv_example)
