/*
 * Writes a Bitmap as a PNG file on the thread that calls run(), calling the optional callback's
 * onStart before and onSuccess after. The folder is the caller's File if one is given. Otherwise
 * it is the app's external files directory on API 29 and up, or an "examplestudio" folder under
 * the public Pictures directory on older versions. On API 29 and up the written file is also
 * copied into a new MediaStore Downloads entry, and a media-scan broadcast follows unless the
 * caller chose the folder.
 */
package com.lib.other;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveImageTask implements Runnable {
    private Bitmap mTarget;
    private SaveImageCallback mCallback;
    /**
     * Base name without extension; null or empty falls back to a generated name.
     */
    private String mFileName;
    private Context mContext;
    /**
     * Folder chosen by the caller; when non-null it replaces the default folder and suppresses the
     * media-scan broadcast.
     */
    private File mDesireFile;

    public SaveImageTask(Context context, Bitmap target, SaveImageCallback callback) {
        this(context, target, null, callback);
    }

    public SaveImageTask(Context context, Bitmap target, String fileName, SaveImageCallback callback) {
        this(context, target, fileName, null, callback);
    }

    public SaveImageTask(Context context, Bitmap target, String fileName, File file, SaveImageCallback callback) {
        mTarget = target;
        mCallback = callback;
        mFileName = fileName;
        mContext = context;
        mDesireFile = file;
    }

    @Override
    public void run() {
        if (mCallback != null) {
            mCallback.onStart();
        }
        // saveImage returns null when the output file cannot be opened, and onSuccess is still
        // called, so callbacks must accept a null file.
        File file = saveImage();
        if (mCallback != null) {
            mCallback.onSuccess(file);
        }

    }

    /**
     * 保存到本地相册中
     */
    private File saveImage() {
        File fileDir;
        File file;
        FileOutputStream outputStream;
        try {
            if (mDesireFile != null) {
                fileDir = mDesireFile;
            } else {
                if (Build.VERSION.SDK_INT >= 29) {
                    fileDir = mContext.getExternalFilesDir(null);
                } else {
                    fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "examplestudio");
                }
            }
            // mkdirs also creates missing parent folders; if the folder still cannot be made,
            // opening the stream below throws FileNotFoundException and the method returns null.
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // Without a name the file is named from DateTimeUtil.getDate(), a hyphen and the
            // current epoch milliseconds; with one, ".png" is appended and an existing file of
            // that name is overwritten.
            if (mFileName == null || mFileName.length() == 0) {
                file = new File(fileDir, DateTimeUtil.getDate() + "-" + System.currentTimeMillis() + ".png");
            } else {
                file = new File(fileDir, mFileName + ".png");
            }

            outputStream = new FileOutputStream(file);
            mTarget.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // The stream is closed before the MediaStore copy reopens the file for reading; a
            // close failure is ignored.
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }

            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                ContentResolver resolver = mContext.getContentResolver();
                // insert can return null, in which case no output stream is opened and the copy
                // loop is skipped, while the local file is still returned.
                Uri contentUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = new FileInputStream(file);
                    if (contentUri != null) {
                        os = resolver.openOutputStream(contentUri);
                    }
                    if (os != null) {
                        byte[] buffer = new byte[1024 * 4];
                        int read;
                        while ((read = is.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    }
                } catch (IOException ignored) {
                    // copy failures are ignored; the local file is still returned
                } finally {
                    // Each stream is closed in its own try so a failure closing one does not leave
                    // the other open.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // 保存图片后发送广播通知更新数据库
            if (mDesireFile == null) {
                // Only sent for the default folders; the broadcast asks the media scanner to index
                // the new file.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface SaveImageCallback {
        void onStart();

        void onSuccess(File file);
    }
}
