/*
 * Holds one page of a patient's case records as read from a response: the rows plus the paging
 * data. There are getters only, so the fields are filled by the parser and never by code here, and
 * an unset field stays null. Each row gives the consult id, the creation time, the complaint and
 * advice as text, and the treating doctor's name, avatar, department, hospital and title.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of a patient's case records.
 */
public class PatientRecordBean {
    private List<ListBean> list;
    private PageBean paginator;

    public List<ListBean> getList() { return list; }
    public PageBean getPaginator() { return paginator; }

    /**
     * One case record row; every field is a String kept exactly as received, with no parsing of
     * the time.
     */
    public static class ListBean {
        private String consultId;
        private String createTime;
        private String chiefComplaint;
        private String doctorAdvice;
        private String doctorName;
        private String doctorAvatar;
        private String deptName;
        private String hospitalName;
        private String technicalTitles;

        public String getConsultId() { return consultId; }
        public String getCreateTime() { return createTime; }
        public String getChiefComplaint() { return chiefComplaint; }
        public String getDoctorAdvice() { return doctorAdvice; }
        public String getDoctorName() { return doctorName; }
        public String getDoctorAvatar() { return doctorAvatar; }
        public String getDeptName() { return deptName; }
        public String getHospitalName() { return hospitalName; }
        public String getTechnicalTitles() { return technicalTitles; }
    }
}
