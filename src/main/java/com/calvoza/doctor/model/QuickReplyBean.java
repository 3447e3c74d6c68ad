/*
 * One quick reply's text; the setter lets fastjson fill content, which stays null when unset.
 */
package com.calvoza.doctor.model;

/**
 * A saved quick reply. Parsed with fastjson.
 */
public class QuickReplyBean {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
