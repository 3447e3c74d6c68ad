/*
 * Static helper that turns a path string into a File and deletes it, returning nothing.
 */
package extension;

import java.io.File;

/**
 * File helpers on path strings.
 */
public class StringKtxKt {

    /** Deletes the file at this path, if there is one. */
    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
