/*
 * Presents an app-update prompt and, when accepted, downloads the APK and starts installation. The
 * constructor builds the view and wires the buttons: the left button records today's date and
 * closes, and the right button disables itself and calls startUpload. startUpload requests storage
 * permissions, picks a directory, deletes any earlier file and starts a FileDownloader task whose
 * listener drives the progress views. A pause caused by an unknown length, or an error, switches
 * to downloadByHttpUrlConnection with the same directory and file name. resetUpdateButton restores
 * the button after a failure, using the label stashed in its tag.
 */
package com.calvoza.doctor.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.utils.CommonUtil;
import com.lib.utils.Logger;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.calvoza.doctor.R;
import com.calvoza.doctor.util.FileDownloadUtil;
import com.calvoza.doctor.util.PermissionUtils;

import extension.StringKtxKt;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class UpdateDialog extends Dialog {

    private static final int MIN_PROGRESS_CUR = 7;
    private boolean mForce;
    private Context mContext;
    private String mApkName;
    private TextView tvCurProgress;
    private ProgressBar progressBar;
    private LinearLayout mLlNormal;
    private LinearLayout mLlProgress;
    private String mDownloadUrl = "";

    public UpdateDialog(Context context, boolean force, String sense, String downloadUrl, String apkName) {
        super(context, R.style.Dialog);
        mContext = context;
        mDownloadUrl = downloadUrl;
        mApkName = apkName;
        this.mForce = force;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_app_update, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeftText = view.findViewById(R.id.tv_left_text);
        TextView tvRightText = view.findViewById(R.id.tv_right_text);
        View vLine = view.findViewById(R.id.v_line);
        tvCurProgress = view.findViewById(R.id.tv_cur_progress);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mLlNormal = view.findViewById(R.id.ll_normal);
        mLlProgress = view.findViewById(R.id.ll_progress);
        progressBar = view.findViewById(R.id.progress_bar);
        // Outside touches never close the dialog; in force mode the back key is also blocked by
        // setCancelable(false).
        setCanceledOnTouchOutside(false);
        if (force) {
            // 强制更新
            tvLeftText.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            setCancelable(false);
        }
        // Turns the two-character sequence backslash-n into real line breaks, so "a\\nb" shows as
        // two lines.
        tvContent.setText(sense.replace("\\n", "\n"));
        tvLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores today's date from getSystemTime under the remind_later key, then closes.
                SPManager.sPutString("remind_later", getSystemTime());
                dismiss();
            }
        });
        tvRightText.setOnClickListener(v->{
            // Checks the constructor argument rather than mDownloadUrl; both hold the same value.
            if (TextUtils.isEmpty(downloadUrl)){
                ToastUtils.showToast("下载路径错误");
                return;
            }
            // Proceeds only when CommonUtil.onClick() returns false. The original label goes into
            // the tag before being replaced, because resetUpdateButton restores the text from that
            // tag.
            if (!CommonUtil.onClick()) {
                tvRightText.setEnabled(false);
                tvRightText.setTag(tvRightText.getText());
                tvRightText.setText("请稍等");
                startUpload();
            }
        });
        setContentView(view);
        Window dialogWindow = UpdateDialog.this.getWindow();
        Objects.requireNonNull(dialogWindow);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOnDismissListener(dialogInterface -> {

        });
    }

    /**
     * Full APK path of the current download, set in startUpload and used by both download paths
     * for cleanup and installation.
     */
    String downloadUpdateApkFilePath = "";

    private void startUpload() {
        PermissionUtils.requestPermission(mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"
                , "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionUtils.OnSuccessListener() {
            @Override
            public void onSuccess() {
                // On Android 10 and later with scoped storage, the app-specific external "apk"
                // directory is used; otherwise a folder named after the package under the external
                // storage root.
                String fileDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && !Environment.isExternalStorageLegacy()
                        ? CommonUtil.getExternalFilesDir(mContext, "apk").getPath()
                        : Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getPackageName();
                final String finalFilePath = fileDir;
                final String filePath = fileDir + "/" + mApkName + ".apk";
                File file = new File(filePath);
                // Removes a file left by an earlier attempt so the download starts with an empty
                // target.
                if (file.exists()) {
                    file.delete();
                }
                downloadUpdateApkFilePath = filePath;
                // Appending ?v= plus the current millis makes each request URL distinct; progress
                // is reported at most 300 times and speed is recomputed at most every 400 ms.
                BaseDownloadTask downloadTask = FileDownloader.getImpl().create(mDownloadUrl + "?v=" + System.currentTimeMillis())
                        .setCallbackProgressTimes(300)
                        .setMinIntervalUpdateSpeed(400)
                        .setPath(filePath);
                downloadTask.setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        mLlNormal.setVisibility(View.GONE);
                        mLlProgress.setVisibility(View.VISIBLE);
                        // A negative total means the length is unknown; pausing sends the task to
                        // paused(), which falls back to the HttpURLConnection path.
                        if (totalBytes < 0) {
                            downloadTask.pause();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Logger.i("soFarBytes=" + soFarBytes + " ,totalBytes=" + totalBytes);
                        // Percent of bytes received: 512 of 2048 gives 25.0, shown as "25.0%" and
                        // set on the bar as 25.
                        double curProgress = (soFarBytes * 100.00) / totalBytes;
                        Logger.e("aaa UpdateDialog progress line:201  文件更新" + curProgress);

                        tvCurProgress.setText((float) curProgress + "%");
                        progressBar.setProgress((int) (curProgress));
                        if (totalBytes < 0) {
                            downloadTask.pause();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Logger.e("aaa UpdateDialog paused line:203 获取文件总长度失败出错，尝试HTTPURLConnection下载 ");
                        // Deletes the partial file and its .temp companion before the fallback
                        // writes to the same path.
                        StringKtxKt.deleteFile(downloadUpdateApkFilePath);
                        StringKtxKt.deleteFile(downloadUpdateApkFilePath + ".temp");
                        downloadByHttpUrlConnection(finalFilePath, mApkName);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Logger.e("开始安装=" + downloadUpdateApkFilePath);
                        // Installs from the stored path, then closes the dialog.
                        CommonUtil.installAPK(mContext, downloadUpdateApkFilePath);
                        UpdateDialog.this.dismiss();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Logger.e("aaa UpdateDialog error line:213 下载出错，尝试HTTPURLConnection下载 ");
                        StringKtxKt.deleteFile(downloadUpdateApkFilePath);
                        StringKtxKt.deleteFile(downloadUpdateApkFilePath + ".temp");
                        downloadByHttpUrlConnection(finalFilePath, mApkName);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
            }

            @Override
            public void onFail() {
                ToastUtils.showToast("无法获取权限");
                // A non-forced prompt closes; a forced one stays open with the button re-enabled
                // so the user can retry.
                if (!mForce) {
                    UpdateDialog.this.dismiss();
                } else {
                    resetUpdateButton();
                }
            }

            @Override
            public String onAlwaysDeniedData() {
                return "您的手机没有授予权限，请开启后再试";
            }
        });
    }

    /**
     * Second download attempt through FileDownloadUtil into the same directory and name, so the
     * finished file lands at downloadUpdateApkFilePath, which the completion callback installs.
     * The first callback does nothing. Progress here shows whole percents, so 25.7 becomes "25%".
     */
    private void downloadByHttpUrlConnection(String finalFilePath, String mApkName) {
        FileDownloadUtil.INSTANCE.download(
                mDownloadUrl + "?v=" + System.currentTimeMillis(),
                finalFilePath,
                mApkName + ".apk",
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function2<Long, Long, Unit>() {
                    @Override
                    public Unit invoke(Long soFar, Long total) {
                        double curProgress = (soFar * 100.00) / total;
                        tvCurProgress.setText((int) curProgress + "%");
                        progressBar.setProgress((int) (curProgress));
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {

                        CommonUtil.installAPK(mContext, downloadUpdateApkFilePath);
                        return null;
                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        ToastUtils.showToast("下载失败，请重试");
                        // Swaps the progress views back for the normal buttons so the update
                        // button can be tapped again.
                        mLlProgress.setVisibility(View.GONE);
                        mLlNormal.setVisibility(View.VISIBLE);
                        resetUpdateButton();
                        return null;
                    }
                });
    }

    private void resetUpdateButton() {
        // Looks the button up again because the constructor kept it only in a local; if no tag was
        // set by an earlier click, the cast yields null and the text becomes empty.
        TextView tvRightText = findViewById(R.id.tv_right_text);
        tvRightText.setEnabled(true);
        tvRightText.setText((CharSequence) tvRightText.getTag());
    }

    private String getSystemTime() {
        // Formats the current time as eight digits of year, month and day, so stored values
        // compare as strings in date order.
        @SuppressLint("SimpleDateFormat")
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }
}
