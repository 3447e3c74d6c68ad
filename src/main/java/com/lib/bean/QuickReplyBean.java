package com.lib.bean;

/**
 * One quick reply from quickReply/findList.
 */
public class QuickReplyBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
