/*
 * Wraps the consult history in two layers: the outer count, and a ListBeanX that holds the rows
 * and a PageBean. Reaching a row therefore takes getList().getList(), and either level is null if
 * the data left it out.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * The doctor's past consults: a count and one page of them.
 */
public class HostoryConsultBean {
    /**
     * count sits outside the page, so it need not equal the number of rows in the current page.
     */
    private int count;
    private ListBeanX list;

    public int getCount() { return count; }
    public ListBeanX getList() { return list; }

    public static class ListBeanX {
        private List<ListBean> list;
        private PageBean paginator;

        public List<ListBean> getList() { return list; }
        public PageBean getPaginator() { return paginator; }

        public static class ListBean {
            private String consultId;
            private int consultType;
            private int consultStatus;
            private String consultContent;
            private String createTime;
            private String patientName;
            private int patientAge;
            /**
             * Patient age spans three int fields, years, months and days, and each is 0 when
             * absent.
             */
            private int patientMonths;
            private int patientDays;
            private int patientGender;

            public String getConsultId() { return consultId; }
            public int getConsultType() { return consultType; }
            public int getConsultStatus() { return consultStatus; }
            public String getConsultContent() { return consultContent; }
            public String getCreateTime() { return createTime; }
            public String getPatientName() { return patientName; }
            public int getPatientAge() { return patientAge; }
            public int getPatientMonths() { return patientMonths; }
            public int getPatientDays() { return patientDays; }
            public int getPatientGender() { return patientGender; }
        }
    }
}
