/*
 * Holds one page of notices, each with an id, a title, content and a numeric creation time.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of hospital notices.
 */
public class NoticeMsgBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String id;
        private String title;
        private String content;
        /**
         * A long rather than text, unlike most createTime fields in this package.
         */
        private long createTime;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public long getCreateTime() { return createTime; }
    }
}
