/*
 * Holds a rating's level, content and tags, which are read only through getters; businessID
 * defaults to "Appraise", and text is a public field set directly.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's rating of a consult.
 */
public class AppraiseMessage implements Serializable {
    public String businessID = "Appraise";
    public String text;
    private String level;
    private String content;
    private List<String> tags;

    public String getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public List<String> getTags() {
        return tags;
    }
}
