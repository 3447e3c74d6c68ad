/*
 * Shared constants: Intent extra keys for conversation type, target id, url and ORGIN, plus the
 * paired request code 12 and result code 13 for the HIS flow.
 */
package com.calvoza.doctor.common;

public class IntentExtra {
    /**
     * 获取的是聊天页面的标识符
     */
    public static final String SERIA_CONVERSATION_TYPE = "conversation_type";
    /**
     * 获取的是聊天页面的id标识
     */
    public static final String STR_TARGET_ID = "target_id";

    /**
     * 传递url
     */
    public static final String URL = "url";

    /**
     * 传来源信息
     */
    public static final String ORGIN = "orgin";

    /**
     * 接入his 请求码与响应码
     */
    public static final int HIS_REQUEST = 12;
    public static final int HIS_RESULT = 13;
}
