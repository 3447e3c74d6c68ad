/*
 * Static helpers for a consultation app that turn status and profession codes into Chinese labels
 * and format ages, money amounts and times. They also capture views as bitmaps, use the clipboard,
 * compare string lists, start activities, install APKs and convert coordinates. The methods do not
 * depend on each other, except that the bitmap capture shares one Canvas and the double-click
 * check shares one timestamp. Most string checks go through isNullString, and createBitmapFromView
 * gets its memory through createBitmapSafely.
 */
package com.lib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil {
    /**
     * Over 3 years only the years are shown, and from 1 to 3 years the months are added when they
     * are nonzero. For example, (2,5,0) gives "2岁5个月" and (4,5,0) gives "4岁". Under one year the
     * months are used, then the days, and zero or negative values everywhere give "".
     */
    public static String getAgeStr(int ageYear, int ageMonth, int ageDay) {
        if (ageYear > 3) {
            return ageYear + "岁";
        } else if (ageYear >= 1) {
            if (ageMonth > 0) {
                return ageYear + "岁" + ageMonth + "个月";
            } else {
                return ageYear + "岁";
            }
        } else if (ageMonth >= 1) {
            return ageMonth + "个月";
        } else if (ageDay > 0) {
            return ageDay + "天";
        }
        return "";
    }

    public static Bitmap createBitmapFromView(View v, float scale) {
        // When an ImageView shows a BitmapDrawable, that drawable's own bitmap is returned instead
        // of a new rendering, so scale is ignored and the caller shares the bitmap.
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        v.clearFocus();
        // The size is the laid-out view size times scale, cut down to whole pixels, so 300x200 at
        // 0.5 gives 150x100. A view that has not been measured has zero size, which
        // Bitmap.createBitmap rejects with an exception.
        Bitmap bmp = createBitmapSafely((int) (v.getWidth() * scale), (int) (v.getHeight() * scale),
                Bitmap.Config.ARGB_8888, 1);


        // A null bmp means allocation failed even after one retry, and then null is returned.
        if (null != bmp) {
            // sCanvas is a single static instance, so this lock stops two callers from swapping
            // its bitmap in the middle of a draw.
            synchronized (sCanvas) {
                Canvas canvas = sCanvas;
                canvas.setBitmap(bmp);
                canvas.save();

                // The white fill goes first, so transparent parts of the view come out white in
                // the bitmap.
                canvas.drawColor(Color.WHITE);
                // Scaling the canvas makes the view draw itself at the reduced size that matches
                // the bitmap.
                canvas.scale(scale, scale);
                v.draw(canvas);

                canvas.restore();
                // Detaching the bitmap stops the shared canvas from holding a reference to it
                // after the call.
                canvas.setBitmap(null);
            }
        }

        return bmp;
    }

    public static Bitmap createBitmapFromView(View v) {
        return createBitmapFromView(v, 1.0f);
    }


    /**
     * On OutOfMemoryError it asks for a GC and calls itself with retryCount minus one. A
     * retryCount of 1 therefore allows two attempts in total, and null is returned once the
     * retries run out.
     */
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return CommonUtil.createBitmapSafely(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    /**
     * One Canvas is shared by all createBitmapFromView calls, and access is guarded by
     * synchronizing on it.
     */
    private static final Canvas sCanvas = new Canvas();

    public static int getTypeDrawable(Context mContext, int tag) {
        int id = 0;
        try {
            // Builds a resource name such as "ic_tag_5" and looks it up in the app's own package.
            // getIdentifier returns 0 for a name it does not know rather than throwing, so the
            // ic_tag_12 fallback runs only when the lookup itself throws.
            id = mContext.getResources().getIdentifier("ic_tag_" + tag, "drawable", mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            id = mContext.getResources().getIdentifier("ic_tag_12", "drawable", mContext.getPackageName());
        }
        return id;
    }

    /**
     * 获取科室id
     */
    public static int getProfessionTypeDrawable(Context mContext, int tag) {
        int id = 0;
        try {
            // Uses the same lookup with the prefix ic_profession_: tag 103 looks for
            // ic_profession_103, and ic_profession_101 is used only if the lookup throws.
            id = mContext.getResources().getIdentifier("ic_profession_" + tag, "drawable", mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            id = mContext.getResources().getIdentifier("ic_profession_101", "drawable", mContext.getPackageName());
        }
        return id;
    }

    /**
     * 科室类型
     */
    public static String professionType(String type) {
        String returnString = "";
        // A switch on a null String throws NullPointerException, and an unknown code is returned
        // unchanged, so "110" gives "110".
        switch (type) {
            case "101":
                returnString = "医师";
                break;

            case "102":
                returnString = "药师";
                break;

            case "103":
                returnString = "技师";
                break;

            case "104":
                returnString = "营养师";
                break;

            case "105":
                returnString = "护士";
                break;

            case "106":
                returnString = "心理医生";
                break;

            case "107":
                returnString = "健康管理师";
                break;

            case "108":
                returnString = "中医";
                break;
            case "9999":
                returnString = "学术";
                break;

            default:
                returnString = type;
                break;

        }
        return returnString;
    }

    public static String getSex(Integer sex) {
        // Null is checked first because the comparisons below unbox the Integer. Only 1 and 2 have
        // labels, and every other value gives "未知".
        if (sex == null) {
            return "未知";
        }
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        } else {
            return "未知";
        }
    }


    public static String dateStr(int num) {
        // Pads one-digit numbers to two characters, so 7 gives "07". Negative numbers also get the
        // zero, so -3 gives "0-3".
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }


    public static String getStr(String patientDescribe) {
        // Null, empty and the literal "null" all become "", and any other text is returned
        // untouched, including whitespace.
        if (isNullString(patientDescribe)) {
            return "";
        }
        return patientDescribe;
    }

    public static String timeCompare(String beginTime, String endTime) {

        // Keeps the text after the first "日", so "3日08:00" becomes "08:00".
        if (beginTime.contains("日")) {
            beginTime = beginTime.split("日")[1];
        }

        if (endTime.contains("日")) {
            endTime = endTime.split("日")[1];
        }

        String beginHour = "0";
        String endHour = "0";
        String beginMin = "0";
        String endMin = "0";

        if (beginTime.contains(":")) {
            beginHour = beginTime.split(":")[0];
            beginMin = beginTime.split(":")[1];
        }

        if (endTime.contains(":")) {
            endHour = endTime.split(":")[0];
            endMin = endTime.split(":")[1];
        }

        // Only the hours decide the result. Take "3日08:00" and "3日17:30": 8 is not >= 17, so the
        // answer is "次日". A begin hour equal to or later than the end hour gives "今日". An hour
        // that is not a number throws NumberFormatException.
        if (Integer.parseInt(beginHour) >= Integer.parseInt(endHour)) {
            return "今日";
        } else if (Integer.parseInt(beginHour) < Integer.parseInt(endHour)) {
            return "次日";
        } else {
            return "";
        }
    }

    public static String getNum(String amount) {

        // amount is read as cents: it is divided by 100 and rounded half-up to 2 places, then
        // always shown with two decimals. For example, "12345" gives "123.45", and null or ""
        // gives "0.00". Text that is not a number throws NumberFormatException.
        amount = (TextUtils.isEmpty(amount) ? "0" : amount);

        double d = Double.valueOf(amount) / 100;

        // new BigDecimal(double) takes the exact binary value of d, so the rounding acts on that
        // value and not on its decimal text.
        BigDecimal bigDecimal = new BigDecimal(d);

        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double doubleValue = setScale.doubleValue();

        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String format = decimalFormat.format(doubleValue);

        return format;

    }

    public static SpannableString span(Context context, String str, String key) {

        // The search ignores case and finds only the first match. In "Aspirin" with key "SPI" the
        // match is at index 1, so characters 1 to 3 are colored with theme_color. When there is no
        // match, the text is returned with no span.
        int index = str.toUpperCase().indexOf(key.toUpperCase());

        if (index == -1) {
            return new SpannableString(str);
        } else {
            int color = ContextCompat.getColor(context, R.color.theme_color);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(span, index, index + key.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    public static int stringToInt(String localTagInt) {
        // Null, "", "null" and text that cannot be parsed all give 0, so "12a" gives 0.
        if (isNullString(localTagInt)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(localTagInt);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static String big(double lat) {
        // Formats with the default-locale NumberFormat with grouping turned off, so 1.0E7 prints
        // as "10000000" rather than in scientific notation. The default keeps at most 3 decimals,
        // so further digits are rounded away.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(lat);
    }

    /**
     * 判断字符串是否是空 null 长度为0
     */
    public static boolean isNullString(String str) {
        if (str == null) {
            return true;
        }
        // The literal text "null" also counts as empty, but whitespace such as "  " does not.
        if ("null".equals(str)) {
            return true;
        }
        if (str.length() == 0) {
            return true;
        }
        return false;
    }

    public static String getString(String string) {
        if (isNullString(string)) {
            return "";
        }
        // Trimming happens only after the empty check, so "  a " gives "a" and "   " gives "".
        return string.trim().toString();
    }

    /**
     * 移除list里
     *
     * @param resultList contain 类型  为所有值
     * @param object     为要删除的字符或者list子集
     */
    public static void remove(List<String> resultList, Object object) {
        // For a String, only its first occurrence is removed, and only if it is present.
        if ((object) instanceof String) {
            if (resultList.contains(object))
                resultList.remove(object);

        }
        // For a List, the elements are removed only if every one of them is in resultList, and
        // then every occurrence of each goes. Otherwise resultList is left as it is.
        if ((object) instanceof List) {
            List objectList = (List) object;
            if (resultList.containsAll(objectList)) {
                resultList.removeAll(objectList);

            }
        }
        // For a HashMap the direction flips: keys that are found in resultList are deleted from
        // the map, and resultList is not changed.
        if ((object) instanceof HashMap) {
            HashMap<String, String> map = (HashMap<String, String>) object;
            List<String> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (resultList.contains(entry.getKey())) {
                    list.add(entry.getKey());
                }
            }
            // The keys are collected first and removed afterwards, because removing from the map
            // while iterating its entrySet would throw ConcurrentModificationException.
            for (String s : list) {
                map.remove(s);
            }
        }
    }


    /**
     * @param origin List<String>
     * @parm target List<String> 与origin 相比，缺少数量和内容是否相同
     * 注意不需要顺序
     */

    public static <T extends Comparable<T>> boolean compare(List<T> origin, List<T> target) {

        // Both lists are sorted in place, so the caller gets them back reordered, and a null
        // element makes the sort throw. After sorting, the same elements with the same counts line
        // up index by index, so [b,a,a] and [a,b,a] both become [a,a,b] and the result is true.
        if (origin.size() != target.size()) return false;
        Collections.sort(origin);
        Collections.sort(target);
        for (int i = 0; i < origin.size(); i++) {
            if (!origin.get(i).equals(target.get(i))) {
                return false;
            }
        }


        return true;
    }

    /**
     * @param origin List<String>
     * @parm target List<String> 与origin 相比，返回target和origin 不同的
     */

    public static <T extends Comparable<T>> List<String> compareString(List<String> origin, List<String> target) {
        // Returns the elements of target that origin does not match, removing one occurrence for
        // each element of origin. With origin [a] and target [a,a,b] the result is [a,b], in
        // target's sorted order. Both inputs are sorted in place.
        List<String> resultList = new ArrayList<>();
        Collections.sort(origin);
        Collections.sort(target);
        resultList.addAll(target);
        for (int i = 0; i < origin.size(); i++) {
            if (resultList.contains(origin.get(i))) {
                resultList.remove(origin.get(i));
            }
        }

        return resultList;
    }


    public static void copy(Context context, String str) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 为clip对象复制上文本
        ClipData clip = ClipData.newPlainText(null, str);
        // 把clip对象放在剪贴板中
        cm.setPrimaryClip(clip);
    }


    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own to exactly w by h, so 200x100 scaled to 100x100 uses 0.5
        // and 1.0 and does not keep the aspect ratio. The true argument turns on filtering.
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    public static String getCopy(Context context) {
        //从剪贴板管理器中获取内容，需要使用系统服务
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        String pastedFromClipboard = "";
        // Joins the text of every clip item, with non-text items converted by coerceToText. It
        // returns "" when the clipboard has no clip.
        if (clip != null) {
            int count = clip.getItemCount();
            for (int i = 0; i < count; i++) {
                CharSequence charSequence = clip.getItemAt(i).coerceToText(context);
                pastedFromClipboard += charSequence;
            }
        }
        return pastedFromClipboard;
    }

    /**
     * Holds the time of the last onClick call and is shared by every caller in the process, so one
     * guard covers all buttons.
     */
    static long lastClick = 0;

    public static boolean onClick() {
        // Returns true when a call comes within 800 ms of the previous one: calls at 1000 and 1500
        // make the second one true. The timestamp is updated on every call, including rejected
        // ones, so fast repeated tapping keeps returning true.
        boolean fastDoubleClick = System.currentTimeMillis() - lastClick <= 800;
        lastClick = System.currentTimeMillis();
        return fastDoubleClick;
    }

    public static void startActivity(Context mContext, Class<?> mClass) {
        Intent mIntent;
        mIntent = new Intent(mContext, mClass);
        // FLAG_ACTIVITY_NEW_TASK lets the context be a non-Activity one, such as the application
        // context.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    public static void startActivity(Context mContext, Class<?> mClass, Bundle bundle) {
        // No NEW_TASK flag is added here, so this overload expects an Activity context.
        Intent mIntent = new Intent(mContext, mClass);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }

    public static void startActivityByFlag(Context mContext, Class<?> mClass, Bundle bundle, Integer flags) {
        Intent mIntent = new Intent(mContext, mClass);
        mIntent.putExtras(bundle);
        // setFlags replaces all flags instead of adding to them. flags is unboxed, so passing null
        // throws NullPointerException.
        mIntent.setFlags(flags);
        mContext.startActivity(mIntent);
    }


    public static void refreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        // post queues setRefreshing(false) on the view's message queue, so it runs on the UI
        // thread whichever thread calls this method.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    // 定义一些常量  
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    //gcj02 to  bd09 mars 腾讯系地图转百度,高德地图处理为百度
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        // 目标纬度，目标经度  
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        // The point is put in polar form, small sine and cosine offsets are added to its radius
        // and angle, and then fixed offsets are added to each axis.
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // The result array is {lat, lon}, in the same order as the arguments.
        return new double[]{bd_lat, bd_lon};
    }

    public static void installAPK(Context context, File file) {
        try {
            // A missing file returns quietly, and any exception in the rest of the method is
            // printed and swallowed.
            if (!file.exists()) return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the installer open the content Uri that the FileProvider
            // creates.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //兼容7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //provider authorities with provider build
                String packageName = context.getApplicationContext().getPackageName();
                String authority = new StringBuilder(packageName).append(".FileProvider").toString();
                Uri apkUri = FileProvider.getUriForFile(context, authority, file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // This app's own process is ended only after startActivity has returned, so the
            // installer has already been launched.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void installAPK(Context context, String path) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        // The fixed literal is used only when getPackageName() is empty. This overload does not
        // check that the file exists and catches nothing, so a FileProvider failure reaches the
        // caller.
        String authority = "com.calvoza.doctor.FileProvider";
        if (!TextUtils.isEmpty(context.getPackageName())) {
            authority = context.getPackageName() + ".FileProvider";
        }
        Logger.i(authority);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            //provider authorities with provider build
            Uri apkUri = FileProvider.getUriForFile(context, authority, file);
            // The read grant is added only on the N and later branch, where a content Uri is used.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException means the package was not found, and then the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null ? true : false;
    }

    public static File getExternalFilesDir(Context context, String dirName) {
        // Returns a directory named dirName inside the app's external files directory. It returns
        // null when the context is null or external storage is unavailable.
        if (context == null) {
            Logger.e("getExternalFilesDir context is null");
            return null;
        }
        File sdcardDir = context.getApplicationContext().getExternalFilesDir(null);
        if (sdcardDir == null) {
            Logger.e("sdcardDir is null");
            return null;
        }
        String path = sdcardDir.getPath();
        File file = new File(path + File.separator + dirName);
        try {
            // 同名文件先删除，再创建目录
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            if (!file.exists()) {
                // The result of mkdirs is not checked, so the returned File is returned whether or
                // not it now exists.
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getExternalStoreFilesPath(Context context) {
        // The app's external files path is used when storage is mounted or not removable.
        // Otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalFilesDir(null).getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    public static void clearUnread(String accountId) {
    }

    public static void clearMessagesReadId(String roomId) {
    }

    /**
     * 1待接诊 2已接诊  3已过期 4已完成，5已退诊, 6,系统自动拒诊,7用户取消 8预约 9医生主动拒诊 10系统自动完成 11用户取消预约
     */
    public static String getConsultStatusStr(int status) {
        // Codes 1 to 11 map to status labels, and any other value gives "".
        if (status == 1) {
            return "待接诊";
        } else if (status == 2) {
            return "已接诊";
        } else if (status == 3) {
            return "已过期";
        } else if (status == 4) {
            return "已完成";
        } else if (status == 5) {
            return "退诊";
        } else if (status == 6) {
            return "系统自动拒诊";
        } else if (status == 7) {
            return "用户取消";
        } else if (status == 8) {
            return "预约";
        } else if (status == 9) {
            return "医生主动拒诊";
        } else if (status == 10) {
            return "系统自动完成";
        } else if (status == 11) {
            return "用户取消预约";
        }
        return "";
    }

    /**
     * 获取服务名字
     */
    public static String getProfessionTypeName(int tag) {
        String string = "";
        // Uses the same codes as professionType, but takes an int and returns service names. An
        // unknown code gives "" instead of being echoed back.
        switch (tag) {
            case 101:
                string = "医师咨询";
                break;
            case 102:
                string = "药师咨询";
                break;
            case 103:
                string = "技师咨询";
                break;
            case 104:
                string = "营养师咨询";
                break;
            case 105:
                string = "护士咨询";
                break;
            case 106:
                string = "心理咨询";
                break;
            case 107:
                string = "健康管理";
                break;
            case 108:
                string = "中医咨询";
                break;
            case 9999:
                string = "学术";
                break;
            default:
                break;
        }
        return string;

    }


    /**
     * 获取服务名字
     */
    public static String getRoomType(int tag) {
        String string = "";
        // Uses the same codes as getProfessionTypeName with consultation labels, so 101 gives
        // "医师问诊" rather than "医师咨询". Codes 106, 107 and 9999 give the same text in both methods,
        // and an unknown code gives "".
        switch (tag) {
            case 101:
                string = "医师问诊";
                break;
            case 102:
                string = "药师问诊";
                break;
            case 103:
                string = "技师问诊";
                break;
            case 104:
                string = "营养师问诊";
                break;
            case 105:
                string = "护士问诊";
                break;
            case 106:
                string = "心理咨询";
                break;
            case 107:
                string = "健康管理";
                break;
            case 108:
                string = "中医问诊";
                break;
            case 9999:
                string = "学术";
                break;
        }
        return string;
    }
}
