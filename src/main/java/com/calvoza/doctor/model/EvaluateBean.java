/*
 * Holds one page of evaluations as a list of ListBean rows. Every field but hidden is read-only,
 * and hidden is the only state callers can change on a row.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of patient evaluations of the doctor.
 */
public class EvaluateBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String id;
        private String username;
        private String content;
        private String createTime;
        private int score;
        private List<String> tags;
        /**
         * Starts false like any unset boolean, and setHidden is its only writer here.
         */
        private boolean hidden;

        public String getId() { return id; }
        public String getUsername() { return username; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
        public int getScore() { return score; }
        public List<String> getTags() { return tags; }
        public boolean isHidden() { return hidden; }
        public void setHidden(boolean hidden) { this.hidden = hidden; }
    }
}
