/*
 * Uploads a local file to Qiniu storage and reports its public URL through LiveData.
 * uploadFileByQiNiu turns the Uri into a File, asks the app server for an upload token and base
 * URL, then has the Qiniu UploadManager put the file; on success the shared result receives
 * baseUrl + "/" + key, and on a failed put it receives null. result is cleared at the start of
 * each call and shared by all calls on one instance, so overlapping uploads write into the same
 * LiveData.
 */
package com.calvoza.doctor.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.FileUtils;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:文件上传
 */
public class FileManager {
    /**
     * Where the Qiniu client sends uploads ("host:port/path", plain http); null uses Qiniu's own
     * upload hosts. A setting like BaseUrlConfig.URL_ROOT: the stand-in server takes uploads at
     * its "/upload".
     */
    public static String UPLOAD_HOST;
    /**
     * Holds the application context, so the manager keeps no reference to an Activity.
     */
    private Context context;
    MutableLiveData<String> result = new MutableLiveData<>();
    public FileManager(Context context){
        this.context=context.getApplicationContext();
    }

    public LiveData<String> uploadFileByQiNiu(Uri fileUri) {
        // setValue must run on the main thread; clearing first keeps observers from seeing the URL
        // of an earlier upload.
        result.setValue(null);
        File uploadFile = new File(fileUri.getPath());
        if (!uploadFile.exists()) {
            String realPath = getRealPathFromUri(fileUri);
            if (realPath == null) {
                // When no real path is found, no request is made and the LiveData is returned
                // still holding null.
                return result;
            }
            uploadFile=new File(realPath);
        }
        // With UPLOAD_HOST set, the client is pinned to that one host over plain HTTP; otherwise
        // the library picks its own upload hosts.
        UploadManager uploadManager = UPLOAD_HOST == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{UPLOAD_HOST})).useHttps(false).build());
        HttpParam param = new HttpParam("/api/base/qiniu/uploadToken")
                .json(true)
                .post();
        File finalUploadFile = uploadFile;
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<QiNiu>() {
                    @Override
                    public void onSuccess(QiNiu data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        String token = data.token;
                        final String baseUrl = data.url;
                        // Key example: for /sdcard/a.jpg at millis 123 the key is
                        // "cyhospital_123a.jpg", given that getFileNameWithSuffix returns the bare
                        // file name; the timestamp keeps repeated uploads of one file apart.
                        String fileKey = "cyhospital_" + System.currentTimeMillis() + FileUtils.getFileNameWithSuffix(finalUploadFile.getPath());
                        //上传本地图片
                        uploadManager.put(finalUploadFile, fileKey, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        String url = baseUrl + "/" + key;
                                        // postValue, because the completion handler is not
                                        // guaranteed to run on the main thread.
                                        result.postValue(url);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    int statusCode = info.statusCode;
                                    result.postValue(null);
                                    Logger.e(statusCode + ":" + info.error);
                                    ToastUtils.showToast("图片异常");
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        Logger.e(error.toString());
                    }
                });
        // Returned at once; the URL arrives later, after the token request and the upload have
        // both completed.
        return result;
    }

    public MutableLiveData<String> getResult() {
        return result;
    }

    /**
     * Shape of the token response filled by the HTTP layer: token authorizes the put, url is the
     * prefix for the public address.
     */
    class QiNiu {
        String token;
        String url;
    }  public String getRealPathFromUri(Uri contentUri) {
        // Looks up the MediaStore DATA column for the Uri; returns null when the query gives no
        // cursor or no row, and the finally block closes the cursor on every path.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            // Throws IllegalArgumentException if the provider has no DATA column; that reaches the
            // caller of uploadFileByQiNiu.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
