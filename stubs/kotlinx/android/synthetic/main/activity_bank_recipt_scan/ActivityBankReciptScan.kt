// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_bank_recipt_scan (the compiler plugin
// is gone since Kotlin 1.8): one extension property per view the screens use, each a findViewById.
@file:JvmName("ActivityBankReciptScanViews")
package kotlinx.android.synthetic.main.activity_bank_recipt_scan

import android.app.Activity
import com.garvorix.max_library.R

/**
 * Uncached, unlike the plugin's accessors, which cache views.
 */
val Activity.cameraview: org.opencv.android.JavaCameraView get() = findViewById(R.id.cameraview)
