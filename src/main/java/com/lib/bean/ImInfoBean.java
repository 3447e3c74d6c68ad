/*
 * Read-only holder of three nested groups. Fields have getters but no setters, so values are set
 * only by code that writes the private fields directly. A group missing from the data leaves its
 * getter returning null, and missing numbers read as 0.
 */
package com.lib.bean;

/**
 * Consult, patient and doctor info of a chat (JSON of the "IM_INFO_CALL" chat event).
 */
public class ImInfoBean {
    private ConsultInfo consultInfo;
    private PatientInfo patientInfo;
    private DoctorInfo doctorInfo;

    public ConsultInfo getConsultInfo() {
        return consultInfo;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public static class ConsultInfo {
        /**
         * "-1" when the chat has no active consult.
         */
        private String consultId;
        private int consultType;
        /**
         * Milliseconds left.
         */
        private long countDownTime;
        private int diagnosisType;

        public String getConsultId() {
            // Compare it as a string, because the no-consult value is "-1", not a number.
            return consultId;
        }

        public int getConsultType() {
            return consultType;
        }

        /**
         * The value stays as read from the data and does not count down by itself.
         */
        public long getCountDownTime() {
            return countDownTime;
        }

        public int getDiagnosisType() {
            return diagnosisType;
        }
    }

    public static class PatientInfo {
        private String targetId;
        private String name;

        public String getTargetId() {
            return targetId;
        }

        public String getName() {
            return name;
        }
    }

    public static class DoctorInfo {
        private String avatar;
        private String deptName;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getName() {
            return name;
        }
    }
}
