/*
 * Holds one page of a room's evaluations with paging data. Each row has the author's name, text,
 * time, an int score, a list of tag strings and a hidden flag, all read-only through getters.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of a clinic room's evaluations.
 */
public class RoomEvaluteBean {
    private List<ListBean> list;
    private PageBean paginator;

    public List<ListBean> getList() { return list; }
    public PageBean getPaginator() { return paginator; }

    public static class ListBean {
        private String username;
        private String content;
        private String createTime;
        private int score;
        private List<String> tags;
        /**
         * The getter for this flag is named isIsHidden, built from the field name, so callers must
         * use that exact name.
         */
        private boolean isHidden;

        public String getUsername() { return username; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
        public int getScore() { return score; }
        public List<String> getTags() { return tags; }
        public boolean isIsHidden() { return isHidden; }
    }
}
