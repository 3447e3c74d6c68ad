package com.calvoza.doctor.model;

/**
 * converSation
 */
public class ConversationBean {

    /**
     * 会话id
     */
    public String id;

    /**
     * 会话类型
     */
    public int type;

    /**
     * 会话最后一条消息的时间
     */
    public String time;

}
