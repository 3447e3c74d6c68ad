package extension

import java.io.File

/** Deletes the file at this path, if there is one. */
fun String.deleteFile() {
    File(this).delete()
}
