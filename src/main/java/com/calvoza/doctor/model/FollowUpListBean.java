/*
 * Holds one page of follow-up plans in list and its paging state in a PageBean; both are null
 * until filled.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of follow-up plans; achievePercent is a fraction (0..1).
 */
public class FollowUpListBean {
    private List<ListBean> list;
    private PageBean paginator;

    public List<ListBean> getList() { return list; }
    public PageBean getPaginator() { return paginator; }

    public static class ListBean {
        private String groupNo;
        private String name;
        private String createTime;
        private int userCount;
        /**
         * A value of 0.75 shows as 75 percent. It is a double here, unlike the String
         * achievePercent in FollowInfoBean.
         */
        private double achievePercent;

        public String getGroupNo() { return groupNo; }
        public String getName() { return name; }
        public String getCreateTime() { return createTime; }
        public int getUserCount() { return userCount; }
        public double getAchievePercent() { return achievePercent; }
    }
}
