/*
 * Holds a list of appointment consults; each ListBean has getters only, so it cannot be changed
 * once filled from JSON.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Appointment consults (listByStatus with status 8).
 */
public class AppointmentBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String consultId;
        private int consultType;
        private String consultContent;
        private String createTime;
        private String patientName;
        /**
         * Age is carried as three ints, patientAge, patientMonths and patientDays, and each one is
         * 0 when not filled in.
         */
        private int patientAge;
        private int patientMonths;
        private int patientDays;
        private int patientGender;
        /**
         * A long, so a missing value reads 0, while endAppointmentDate stays text.
         */
        private long waitTime;
        /**
         * Kept as text; callers must parse it themselves to get a date.
         */
        private String endAppointmentDate;

        public String getConsultId() { return consultId; }
        public int getConsultType() { return consultType; }
        public String getConsultContent() { return consultContent; }
        public String getCreateTime() { return createTime; }
        public String getPatientName() { return patientName; }
        public int getPatientAge() { return patientAge; }
        public int getPatientMonths() { return patientMonths; }
        public int getPatientDays() { return patientDays; }
        public int getPatientGender() { return patientGender; }
        public long getWaitTime() { return waitTime; }
        public String getEndAppointmentDate() { return endAppointmentDate; }
    }
}
