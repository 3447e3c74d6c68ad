package com.calvoza.doctor.common;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 工程：Doctor
 * 描述：保存发验证码到后面校验需要用到的参数的帮助类
 */
public class VerifyCodeHelper {

    /**
     * 发送验证码的类型:
     * 登录
     */
    public static final String CODE_LOGIN = "login";

    /**
     * 发送验证码的类型:
     * 修改密码
     */
    public static final String CODE_MODIFY_PASSWORD = "modify_password";

    /**
     * 发送验证码的类型:
     * 忘记密码
     */
    public static final String CODE_FORGET_PASSWORD = "forget_password";

    /**
     * 发送验证码的类型:
     * 修改手机号：
     * 1、发送验证码到旧手机后.请求验证码即将验证原手机.进行手机号修改
     * 2、发送验证码到新手机后.请求验证码即将验证新手机输入是否正确
     */
    public static final String CODE_MODIFY_TELEPHONE = "modify_telephone";

    public static class CodeBean {
        public String sms_ticket;//验证码标识
        public String test_code;//测试码
    }

    /**
     * Keyed by code type; plain HashMaps without locking that hold values only for the life of the
     * process.
     */
    public static final HashMap<String, Long> timeMap = new HashMap<>();
    public static final HashMap<String, String> codeTicketMap = new HashMap<>();

    public static void setCodeTime(String codeType, long sendTime) {
        timeMap.put(codeType, sendTime);
    }

    public static void setCodeTicket(String codeType, String codeTicket) {
        codeTicketMap.put(codeType, codeTicket);
    }

    public static String getCodeTicket(String codeType) {
        return codeTicketMap.get(codeType);
    }

    /**
     * 获取上一次发送验证码的时间
     * 单位ms
     *
     * @param codeType code对应的类型
     * @return 上次发送验证码的时间戳 ms
     */
    public static long getCodeTime(String codeType) {
        Long time = timeMap.get(codeType);
        // 0 means no code of this type was sent.
        return null == time ? 0 : time;
    }

    /**
     * 获取最后一次发送验证码的剩余时间
     * 大于1分钟后返回""
     *
     * @return 返回剩余时间描述
     */
    public static String getCodeLeftTime(String codeType) {
        long timeMs = getCodeTime(codeType);
        if (0 == timeMs) return "";
        long nowTime = System.currentTimeMillis();
        // A send time in the future, e.g. after the clock moved back, counts as no wait.
        if (nowTime < timeMs) return "";
        long intervalMs = nowTime - timeMs;
        // After 60 s the wait is over; before that the text counts down from 60, e.g. 30 s after
        // sending gives "30S".
        return intervalMs > 60 * 1000 ? "" : 60 - intervalMs / 1000 + "S";
    }


    /**
     * 判断是否能获取验证码
     * @return 没有剩余等待时间时返回true
     */
    public static boolean canGetCode(String codeType) {
        return TextUtils.isEmpty(getCodeLeftTime(codeType));
    }
}
