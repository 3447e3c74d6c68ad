/*
 * Reports whether the running platform is at least a given API level, and decides whether one
 * dotted version name is newer than another. The comparison lowercases both names, adds a leading
 * "v" to each if missing, strips it off again and splits on dots. It then compares segments
 * numerically from left to right. Extra trailing segments on the new name make it newer only when
 * one of them is non-zero.
 */
package com.lib.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * 版本控制
 */

public class VersionUtil {
    /**
     * Android 4.3 JELLY_BEAN_MR2
     */
    public static boolean hasMR2() {
        // Each has* check is a >= test, so it also holds on every later API level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Android 4.4 KITKAT
     */
    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Android 5.0 LOLLIPOP
     */
    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android 6.0 MARSHMALLOW
     */
    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Android 7.0 NOUGAT
     */
    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Android 8.0 Oreo
     *
     * @return Android 8.0
     */
    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    /**
     * 比较版本号。目前支持的版本命名格式如下：
     * <p>
     * 1.1.1
     * 1.1.1.2
     * v1.1.1
     * <p>
     * 纯数字命名格式，每一级版本号至少占1位
     *
     * @return true 新版本
     */
    public static boolean isNewVersionName(String versionNameOld, String versionNewName) {
        // If either name is null or empty, the result is false.
        if (!TextUtils.isEmpty(versionNewName) && !TextUtils.isEmpty(versionNameOld)) {
            //new == old
            if (versionNewName.equalsIgnoreCase(versionNameOld)) {
                // Names that are equal ignoring case count as not newer, and no parsing takes
                // place.
                return false;
            }
            versionNameOld = versionNameOld.toLowerCase();
            versionNewName = versionNewName.toLowerCase();
            // Adding the prefix only when missing, then stripping one char below, means "1.2",
            // "v1.2" and "V1.2" all parse as "1.2". Each segment goes through Integer.parseInt, so
            // a non-numeric segment such as "2a" throws NumberFormatException.
            if (!versionNewName.startsWith("v")) {
                versionNewName = "v" + versionNewName;
            }
            if (!versionNameOld.startsWith("v")) {
                versionNameOld = "v" + versionNameOld;
            }
            String[] newArr = versionNewName.substring(1).split("\\.");
            String[] oldArr = versionNameOld.substring(1).split("\\.");

            // 长度相同的比较
            if (newArr.length == oldArr.length) {
                // With equal lengths, the first differing segment decides. If all segments are
                // numerically equal, as with "01.2" against "1.2", the loop ends and the result is
                // false.
                for (int i = 0; i < newArr.length; i++) {
                    if (Integer.parseInt(newArr[i]) > Integer.parseInt(oldArr[i])) {
                        return true;
                    } else if (Integer.parseInt(newArr[i]) != Integer.parseInt(oldArr[i])) {
                        if (Integer.parseInt(newArr[i]) < Integer.parseInt(oldArr[i])) {
                            return false;
                        }
                    }
                }
            } else if (newArr.length > oldArr.length) {

                // When the new name has more segments, the shared segments decide first. If they
                // all match, the check moves on to the extra segments, so "1.2.1" over "1.2" gives
                // true and "1.2.0" over "1.2" gives false.
                for (int i = 0; i < oldArr.length; i++) {
                    if (Integer.parseInt(newArr[i]) > Integer.parseInt(oldArr[i])) {
                        return true;
                    } else if (Integer.parseInt(newArr[i]) < Integer.parseInt(oldArr[i])) {
                        return false;
                    } else {
                        if (Integer.parseInt(newArr[i]) == Integer.parseInt(oldArr[i])) {
                            if (i < oldArr.length - 1) {
                                continue;
                            }
                            if (i == oldArr.length - 1) {
                                // Reuses i to walk only the new name's extra segments, and every
                                // path through this loop returns.
                                for (i++; i < newArr.length; i++) {
                                    if (Integer.parseInt(newArr[i]) != 0) {
                                        return true;
                                    }
                                    if (i == newArr.length - 1) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //新版本比旧版本短
                for (int i = 0; i < newArr.length; i++) {
                    // When the new name is shorter, the shared segments decide. If they all match,
                    // the result is false. So "1.3" beats "1.2.9", but "1.2" does not beat
                    // "1.2.0".
                    if (Integer.parseInt(newArr[i]) > Integer.parseInt(oldArr[i])) {
                        return true;
                    } else if (Integer.parseInt(newArr[i]) < Integer.parseInt(oldArr[i])) {
                        return false;
                    } else {
                        if (Integer.parseInt(newArr[i]) == Integer.parseInt(oldArr[i])) {
                            if (newArr.length == 1) {
                                continue;
                            }
                            if (i == newArr.length - 1) {
                                return false;
                            }
                        }
                    }
                }
            }
            // Reached only when the loops end without deciding, for example equal-length names
            // whose segments are all numerically the same.
            return false;
        }
        return false;
    }
}
