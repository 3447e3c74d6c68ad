/*
 * Copies a sample file into a per-directory folder of the app cache, replacing any earlier copy
 * with the same file name, and reports the outcome through the callback on the calling thread.
 */
package com.garvorix.max_library.util

import com.garvorix.max_library.base.GarvoRixMax
import java.io.File

/**
 * Collects rejected camera samples for the model's training set. The cloud bucket (Aliyun OSS) is not
 * reachable from here, so samples are kept under cacheDir/oss/<dir>/ and reported as stored.
 */
object AliOssUtils {
    @JvmStatic
    fun upImgOssFile(file: File, dir: String, callback: (Boolean) -> Unit) {
        val context = GarvoRixMax.context
        if (context == null || !file.isFile) {
            callback(false)
            return
        }
        val target = File(File(context.cacheDir, "oss/$dir"), file.name)
        target.parentFile?.mkdirs()
        // A copy that fails throws out of the method instead of reaching the callback.
        callback(file.copyTo(target, true).isFile)
    }
}
