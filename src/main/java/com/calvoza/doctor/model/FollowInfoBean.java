/*
 * Models a follow-up plan on three levels: the plan with its name, time and achievePercent, a list
 * of its patients, and under each patient the messages sent to them. Plan fields are read-only.
 * The patient and message classes add setters for their identity and text fields so they can be
 * filled from other objects. FollowUpUserVoListBean is a separate flat per-user record that
 * nothing in this class references.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * A follow-up plan with its patients and their messages.
 */
public class FollowInfoBean {
    private String name;
    private String createTime;
    /**
     * Kept as a String, unlike the double of the same name in FollowUpListBean, so it must be
     * parsed before any arithmetic.
     */
    private String achievePercent;
    private List<FollowUpDetailListBean> followUpDetailList;

    public String getName() { return name; }
    public String getCreateTime() { return createTime; }
    public String getAchievePercent() { return achievePercent; }
    public List<FollowUpDetailListBean> getFollowUpDetailList() { return followUpDetailList; }

    /**
     * A patient of the plan; also built by fastjson from the picked PatientBean text.
     */
    public static class FollowUpDetailListBean {
        private String patientId;
        private String patientName;
        private int patientAge;
        private int patientGender;
        /**
         * Has no setter, so a patient built only from PatientBean text leaves this list null;
         * check it before iterating.
         */
        private List<FollowUpVoListBean> followUpVoList;

        public String getPatientId() { return patientId; }
        public void setPatientId(String patientId) { this.patientId = patientId; }
        public String getPatientName() { return patientName; }
        public void setPatientName(String patientName) { this.patientName = patientName; }
        public int getPatientAge() { return patientAge; }
        public int getPatientGender() { return patientGender; }
        public List<FollowUpVoListBean> getFollowUpVoList() { return followUpVoList; }

        /**
         * One follow-up message; status 1 = no receipt yet.
         */
        public static class FollowUpVoListBean {
            private String name;
            private String content;
            private String sendTime;
            private String createTime;
            /**
             * A missing status reads as 0, not as the no-receipt value 1.
             */
            private int status;
            private String userId;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getSendTime() { return sendTime; }
            public void setSendTime(String sendTime) { this.sendTime = sendTime; }
            public String getCreateTime() { return createTime; }
            public int getStatus() { return status; }
            public String getUserId() { return userId; }
        }
    }

    /**
     * Splits age into years, months and days beside gender and status; userId is its only link to
     * anything else.
     */
    public static class FollowUpUserVoListBean {
        private String userId;
        private String patientName;
        private int patientAge;
        private int patientMonths;
        private int patientDays;
        private int patientGender;
        private int status;

        public String getUserId() { return userId; }
        public String getPatientName() { return patientName; }
        public int getPatientAge() { return patientAge; }
        public int getPatientMonths() { return patientMonths; }
        public int getPatientDays() { return patientDays; }
        public int getPatientGender() { return patientGender; }
        public int getStatus() { return status; }
    }
}
