package com.lib.config;

public class AppConfig {
    /*************************************微信********************************************/
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /*************************************Bugly********************************************/
    public static String BUGLY_APP_DEBUG = "YOUR_BUGLY_DEBUG_APP_ID";
    public static String BUGLY_APP_RELEASE = "YOUR_BUGLY_RELEASE_APP_ID";
    /**
     * Picked once when this class loads, from BaseUrlConfig.DEBUG at that moment; setting DEBUG
     * later does not switch it. It must stay below the two fields it reads.
     */
    public static String BUGLY_APP_ID = BaseUrlConfig.DEBUG ? BUGLY_APP_DEBUG : BUGLY_APP_RELEASE;
    /*************************************融云********************************************/
    public static String RONGYUN_KEY_DEBUG = "YOUR_RONGYUN_DEBUG_KEY";
    public static String RONGYUN_KEY_RELEASE = "YOUR_RONGYUN_RELEASE_KEY";
    /**
     * Same one-time choice as BUGLY_APP_ID, with the same ordering rule.
     */
    public static String RONGYUN_KEY = BaseUrlConfig.DEBUG ? RONGYUN_KEY_DEBUG : RONGYUN_KEY_RELEASE;
    /*************************************讯飞********************************************/
    public static String IFLYTEK_KEY = "YOUR_IFLYTEK_KEY";
    /*************************************友盟********************************************/
    public static String UMENG_KEY = "YOUR_UMENG_KEY";
    /*************************************MOBPUSH********************************************/
    public static String MOBPUSH_KEY = "YOUR_MOBPUSH_KEY";
    public static String MOBPUSH_SECRET = "YOUR_MOBPUSH_SECRET";


    public static String MerchantId = "10001";
}
