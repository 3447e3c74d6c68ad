/*
 * Holds one page of consult rows, the overall total and whether another page exists, all
 * read-only. Unlike the other list replies, it does not use PageBean.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of three-party group consults (total and hasNextPage sit beside the list).
 */
public class GroupConsultationBean {
    private List<ListBean> list;
    private int total;
    private boolean hasNextPage;

    public List<ListBean> getList() { return list; }
    public int getTotal() { return total; }
    public boolean isHasNextPage() { return hasNextPage; }

    /**
     * patientGender comes as text.
     */
    public static class ListBean {
        private String patientName;
        /**
         * A String here, while most other patient beans use an int gender, so comparing genders
         * across beans needs a conversion.
         */
        private String patientGender;
        private int patientAge;
        private String mainDoctorName;
        private String doctorName;
        /**
         * An int code with no values declared here; unset reads as 0.
         */
        private int status;
        private String createTime;

        public String getPatientName() { return patientName; }
        public String getPatientGender() { return patientGender; }
        public int getPatientAge() { return patientAge; }
        public String getMainDoctorName() { return mainDoctorName; }
        public String getDoctorName() { return doctorName; }
        public int getStatus() { return status; }
        public String getCreateTime() { return createTime; }
    }
}
