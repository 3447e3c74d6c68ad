/*
 * Holds a page of system messages, each with an id, title, content, time, read state and a linked
 * consult id. The data is read-only through getters and carries no paging data.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of system messages; readStatus 0 = unread.
 */
public class SystemMsgBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private String time;
        /**
         * Compare with 0 for unread; the bean gives no names to other values, and an unset status
         * also reads as 0.
         */
        private int readStatus;
        /**
         * Consult the message refers to; it may be null when the message is not tied to one.
         */
        private String consultId;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getTime() { return time; }
        public int getReadStatus() { return readStatus; }
        public String getConsultId() { return consultId; }
    }
}
