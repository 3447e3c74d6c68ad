/*
 * Produces a device identifier from the first source that gives a non-empty value: the telephony
 * device ID if READ_PHONE_STATE is granted, then the hardware address of eth1 or wlan0, then a
 * stored ID, or else a new random UUID. The stored ID is kept in two places, a SPManager entry
 * under deviceId and a .DEVICES file under aray/cache/devices. Reads prefer the entry and copy a
 * file value into it. Only a generated UUID is saved, so the first two sources are never stored.
 */
package com.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.util.UUID;

public class DeviceIdUtil {

    private final static String DEVICES_FILE_NAME = ".DEVICES";
    private final static String CACHE_IMAGE_DIR = "aray/cache/devices";

    /**
     * 获取设备ID（优先获取IMEI编号，其次是本地MAC地址，再次读取缓存的ID，都没有则生成随机ID并保存）
     */
    public static String getDeviceId(Context mContext) {
        String device_id = "";
        // Errors are printed and swallowed so a failing source falls through to the next one; null
        // and empty both count as missing.
        try {
            //获取IMEI编号为设备ID
            device_id = getIMIEStatus(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }
        try {
            //本地MAC地址
            device_id = getLocalMac(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }
        //缓存读取设备ID
        device_id = readDeviceID(mContext);
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }
        //生成随机ID
        device_id = generaDeviceId();
        // Saving lets later calls return this same UUID from readDeviceID, as long as the earlier
        // sources still give nothing.
        saveDeviceID(device_id, mContext);
        return device_id;
    }

    /**
     * Without the permission TelephonyManager is never touched and null is returned; with it,
     * whatever getDeviceId gives is passed on unchanged.
     */
    private static String getIMIEStatus(Context mContext) {

        // 检查READ_PHONE_STATE权限
        int hasPS = PermissionChecker.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE);

        // 有READ_PHONE_STATE权限
        if (hasPS == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        }

        // 无READ_PHONE_STATE权限
        else {
            return null;
        }
    }

    /**
     * 获取mac地址
     */
    private static String getLocalMac(Context context) {
        StringBuffer sb = new StringBuffer();
        try {
            // eth1 is tried before wlan0; with neither interface present the result is null.
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) {
                return null;
            }

            byte[] addr = iF.getHardwareAddress();
            // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and 0x1B give
            // 0A:1B: and then 0A:1B once the trailing colon is removed; a null address throws here
            // and ends in the null return.
            for (byte b : addr) {
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    public static String readDeviceID(Context context) {
        String id = SPManager.sGetString("deviceId");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        File sdCardFile = getDevicesDir(context);
        StringBuffer fileContent = new StringBuffer();
        FileInputStream in = null;
        try {
            in = new FileInputStream(sdCardFile);
            InputStreamReader streamReader = new InputStreamReader(
                    in, "UTF-8");
            BufferedReader bw = new BufferedReader(streamReader);
            int len = 0;

            // Reads char by char until -1, so the whole file, line breaks included, becomes the
            // ID.
            while ((len = bw.read()) > -1) {
                fileContent.append((char) len);
            }
            bw.close();
            id = fileContent.toString();
            // Caching the file value lets later reads skip the file; an empty file yields and
            // caches an empty string, which getDeviceId treats as missing.
            SPManager.sPutString("deviceId", id);
            return id;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Reached when the file is missing or unreadable.
        return null;
    }

    private static String generaDeviceId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    private static void saveDeviceID(String deviceId, Context context) {
        // The entry is written first, so it is kept even if the file write fails; the file is
        // overwritten, not appended to.
        SPManager.sPutString("deviceId", deviceId);
        File sdCardFile = getDevicesDir(context);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(sdCardFile);
            OutputStreamWriter osw = new OutputStreamWriter(out, "UTF-8");
            osw.write(deviceId);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    private static File getDevicesDir(Context context) {

        File file;

        // External storage is used when mounted and the app files directory otherwise, so a read
        // only finds what was written under the same mount state.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File sdCardDir = new File(Environment.getExternalStorageDirectory(),
                    CACHE_IMAGE_DIR);
            if (!sdCardDir.exists()) {
                sdCardDir.mkdirs();
            }
            file = new File(sdCardDir, DEVICES_FILE_NAME);

        } else {
            File SDirectory = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!SDirectory.exists()) {
                SDirectory.mkdirs();
            }
            file = new File(SDirectory, DEVICES_FILE_NAME);
        }

        return file;

    }


}
