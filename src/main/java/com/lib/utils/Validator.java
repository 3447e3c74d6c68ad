/*
 * Checks form input. On each failure it shows a toast with the caller's tip and returns false, so
 * callers can chain checks and stop at the first false. Most checks build on isNotNull, which
 * rejects null and blank strings, and on isLengthInRange for length limits.
 */
package com.lib.utils;

import android.text.TextUtils;

/**
 * 数据验证工具
 */
public class Validator {

    /**
     * 检查手机号的长度
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneLength(String phone) {
        if (phone == null) {
            return false;
        }
        // Only the count of UTF-16 chars matters and no toast is shown. A 10-char string returns
        // false and an 11-char one returns true, whatever its characters are.
        return phone.length() == 11;
    }

    /**
     * 检查手机号是否合法
     *
     * @param phone
     * @return
     */
    public static boolean isPhone(String phone) {
        // isLength requires exactly 11 chars. Blank input shows the first tip and a wrong length
        // shows the second; the digits themselves are not checked.
        return isLength(phone, 11, "请输入手机号", "请输入11位手机号");
    }

    /**
     * 检查用户名的合法性
     *
     * @param userName
     * @return
     */
    public static boolean isUserName(String userName) {
        return isNotNull(userName, "请输入用户名");
    }

    /**
     * 检查昵称的合法性
     *
     * @param nickName
     * @return
     */
    public static boolean isNickName(String nickName) {
        return isNotNull(nickName, "请输入昵称");
    }


    /**
     * 验证码的合法性
     */
    public static boolean isVerifyCode(String verifyCode) {
        return isNotNull(verifyCode, "请输入验证码");
    }


    /**
     * 验证码的长度
     *
     * @param verifyCode
     * @return
     */
    public static boolean isVerifyCodeLength(String verifyCode) {
        if (verifyCode == null) {
            return false;
        }
        return verifyCode.length() == 6;
    }

    /**
     * 短信验证码票据的合法性
     */
    public static boolean isSmsTicket(String ticket) {
        return isNotNull(ticket, "请先获取验证码");
    }

    /**
     * 密码的合法性
     *
     * @param password
     * @return
     */
    public static boolean isPassword(String password) {
        return isNotNull(password, "请输入密码");
    }

    /**
     * 数字是否书写正确且大于0
     *
     * @param str
     * @param nonetip 为空时的提示
     * @param nullTip 不大于0时的提示
     * @return
     */
    public static boolean isAboveZero(String str, String nonetip,
                                      String nullTip) {
        // Null or blank input shows nonetip. Text that Double.parseDouble rejects shows a fixed
        // format message, and a parsed value of zero or less shows nullTip. For example, "0.5"
        // passes, "-1" fails with nullTip, and "abc" fails with the format message.
        if (!isNotNull(str, nonetip)) {
            return false;
        }
        try {
            double num = Double.parseDouble(str);
            return isAboveZero(num, nullTip);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("输入的内容格式不正确");
            return false;
        }
    }

    /**
     * 判断数字是否大于0
     *
     * @param dou
     * @param tip
     * @return
     */
    public static boolean isAboveZero(double dou, String tip) {
        // Zero itself fails.
        if (dou <= 0) {
            ToastUtils.showToast(tip);
            return false;
        }
        return true;
    }

    public static boolean isNotNull(Object object, String tip) {
        if (object == null) {
            ToastUtils.showToast(tip);
            return false;
        }

        // Only strings get the blank check; any other non-null object passes. For example, "   "
        // trims to length 0 and fails.
        if (object instanceof String) {
            if (((String) object).trim().length() == 0) { // 字符串内容不能全部为空格
                ToastUtils.showToast(tip);
                return false;
            }
        }

        return true;
    }

    public static boolean isSame(String str1, String str2, String tip) {
        // TextUtils.equals counts two nulls as equal, so isSame(null, null, tip) passes without a
        // toast.
        if (!TextUtils.equals(str1, str2)) {
            ToastUtils.showToast(tip);
            return false;
        }

        return true;
    }

    public static boolean isNotSame(String str1, String str2, String tip) {
        if (TextUtils.equals(str1, str2)) {
            ToastUtils.showToast(tip);
            return false;
        }

        return true;
    }

    public static <T> boolean isSmallerThan(Comparable<T> val1, Comparable<T> val2, String tip) {
        // Passes only when val1 is strictly smaller, so equal values fail here but pass
        // isNoLargerThan. val1 must be non-null.
        if (val1.compareTo((T) val2) >= 0) {
            ToastUtils.showToast(tip);
            return false;
        }

        return true;
    }

    public static <T> boolean isNoLargerThan(Comparable<T> val1, Comparable<T> val2, String tip) {
        if (val1.compareTo((T) val2) > 0) {
            ToastUtils.showToast(tip);
            return false;
        }

        return true;
    }

    /**
     * 检查字符串的长度
     *
     * @param str 需要检查的字符串
     * @param len 字符串长度要求
     * @return
     */
    public static boolean isLength(String str, int len, String nullTip, String errorTip) {
        // Passing len as both bounds turns the range check into an exact-length check.
        return isLengthInRange(str, len, len, nullTip, errorTip);
    }


    /**
     * 检查字符串是否是规定的长度范围内部
     * @param str  需要检查的字符串
     * @param min  字符串长度的下限
     * @param max  字符串长度的上限
     * @return
     */
    public static boolean isLengthInRange(String str, int min, int max, String nullTip, String errorTip) {
        // The blank check runs first, so str is non-null below and a blank string never reaches
        // the length test.
        if (!isNotNull(str, nullTip)) {
            return false;
        }

        // Both bounds are inclusive and measured in UTF-16 units on the untrimmed string. With min
        // 1 and max 16, a 17-char name fails with errorTip.
        if (str.length() >= min && str.length() <= max) {
            return true;
        } else {
            ToastUtils.showToast(errorTip);
            return false;
        }
    }

    /**
     * 验证宝宝昵称的合法性
     * @param str
     * @return
     */
    public static boolean isChildName(String str) {
        return isLengthInRange(str, 1, 16, "宝宝昵称不能为空", "宝宝昵称最长不能超过16个文字");
    }
}
