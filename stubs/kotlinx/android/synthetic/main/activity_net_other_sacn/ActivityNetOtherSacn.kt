// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_net_other_sacn (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityNetOtherSacnViews")
package kotlinx.android.synthetic.main.activity_net_other_sacn

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Looks the view up each time; the plugin's accessors cache it.
 */
val Activity.cameraview: org.opencv.android.JavaCameraView get() = findViewById(R.id.cameraview)
val Activity.iv_close: android.widget.ImageView get() = findViewById(R.id.iv_close)
val Activity.btn_capat: android.widget.Button get() = findViewById(R.id.btn_capat)
val Activity.tv_title: android.widget.TextView get() = findViewById(R.id.tv_title)
