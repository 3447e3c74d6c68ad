/*
 * Holds one page of consults: list has the rows and paginator the paging state. Both are null
 * until filled from JSON, and neither has a setter.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of consults for one work tab (listByStatus).
 */
public class ConsultBean {
    private List<ListBean> list;
    private PageBean paginator;

    public List<ListBean> getList() { return list; }
    public PageBean getPaginator() { return paginator; }

    /**
     * One consult row; every int and long field reads 0 when the JSON lacks it, while the string
     * ids stay null.
     */
    public static class ListBean {
        private String consultId;
        private int consultType;
        private int consultStatus;
        private String consultContent;
        private String createTime;
        /**
         * waitTime is a long while createTime is text, so only waitTime can be used in arithmetic
         * without parsing.
         */
        private long waitTime;
        private String userId;
        private String groupId;
        private String patientId;
        private String patientName;
        /**
         * Age is carried as three ints, patientAge, patientMonths and patientDays, not as one
         * value.
         */
        private int patientAge;
        private int patientMonths;
        private int patientDays;
        private int patientGender;

        public String getConsultId() { return consultId; }
        public int getConsultType() { return consultType; }
        public int getConsultStatus() { return consultStatus; }
        public String getConsultContent() { return consultContent; }
        public String getCreateTime() { return createTime; }
        public long getWaitTime() { return waitTime; }
        public String getUserId() { return userId; }
        public String getGroupId() { return groupId; }
        public String getPatientId() { return patientId; }
        public String getPatientName() { return patientName; }
        public int getPatientAge() { return patientAge; }
        public int getPatientMonths() { return patientMonths; }
        public int getPatientDays() { return patientDays; }
        public int getPatientGender() { return patientGender; }
    }
}
