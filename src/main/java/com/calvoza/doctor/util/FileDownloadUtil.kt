package com.calvoza.doctor.util

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Plain HttpURLConnection download of url into dir/fileName on a worker thread; the callbacks run
 * on the main thread.
 */
object FileDownloadUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun download(url: String, dir: String, fileName: String, onStart: () -> Unit,
                 onProgress: (Long, Long) -> Unit, onFinish: () -> Unit, onError: (Throwable) -> Unit) {
        mainHandler.post(onStart)
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                val total = connection.contentLengthLong
                File(dir).mkdirs()
                connection.inputStream.use { input ->
                    File(dir, fileName).outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var soFar = 0L
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            soFar += read
                            val done = soFar
                            mainHandler.post { onProgress(done, total) }
                            read = input.read(buffer)
                        }
                    }
                }
                mainHandler.post(onFinish)
            } catch (e: Exception) {
                mainHandler.post { onError(e) }
            }
        }.start()
    }
}
