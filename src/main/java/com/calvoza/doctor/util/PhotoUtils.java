/*
 * Starts the camera or the gallery through startActivityForResult and turns the result into one
 * Uri for a listener. takePicture makes a FileProvider Uri for a new file in the app's pictures
 * folder and keeps it in this instance. takePictureWithQ uses a media-store Uri that the caller
 * gets from buildUri and must pass back as uriWithQ. The activity must send its results to
 * onActivityResult on this same instance so the right Uri is handed on.
 */
package com.calvoza.doctor.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the gallery; the caller forwards request codes
 * 2 (camera), 3 (camera into a media-store uri) and 4 (gallery) to onActivityResult.
 */
public class PhotoUtils {
    private static final int TAKE_PICTURE = 2;
    private static final int TAKE_PICTURE_Q = 3;
    private static final int SELECT_PICTURE = 4;
    private final OnPhotoResultListener mListener;
    /**
     * Set only by takePicture and read when the TAKE_PICTURE result arrives, so a new instance
     * would pass on null.
     */
    private Uri mCameraUri;

    /** cropRequestCode: the photo is used as taken, so no crop request is made. */
    public PhotoUtils(OnPhotoResultListener listener, int cropRequestCode) {
        mListener = listener;
    }

    public Uri buildUri(Activity activity) {
        // Inserts an empty media-store row and returns its Uri, or null if the insert fails; the
        // camera then writes the photo into it.
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
    }

    public void takePictureWithQ(Activity activity, Uri uri) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), TAKE_PICTURE_Q);
    }

    public void takePicture(Activity activity) {
        // The name uses the current time in milliseconds, so each call makes a new file name.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".FileProvider", which must match the provider
        // declared for the app.
        mCameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PICTURE);
    }

    public void selectPicture(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Uri uriWithQ) {
        // Any result other than OK counts as a cancel, whatever the request code, so even
        // unrelated requests sent here call onPhotoCancel.
        if (resultCode != Activity.RESULT_OK) {
            mListener.onPhotoCancel();
        } else if (requestCode == TAKE_PICTURE) {
            mListener.onPhotoResult(mCameraUri);
        } else if (requestCode == TAKE_PICTURE_Q) {
            mListener.onPhotoResult(uriWithQ);
        } else if (requestCode == SELECT_PICTURE && data != null) {
            mListener.onPhotoResult(data.getData());
        }
    }

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }
}
