/*
 * Collects what a group chat header needs: group and consult ids, countdown texts, the patient,
 * the doctors and users, the bottom buttons and counts. It reuses ImInfoBean.PatientInfoBean for
 * the patient and extends ImInfoBean's button type, so both chat headers share those shapes. All
 * fields are read-only and are null or zero when missing.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Chat header data of a group consult.
 */
public class ImGroupInfoBean {
    private BusImGroupBean busImGroup;
    private ConsultInfoBean consultInfo;
    private ImInfoBean.PatientInfoBean patientInfo;
    private List<DoctorInfoBean> doctorInfoList;
    private List<UserInfo> userInfoList;
    private ButtonsBean buttons;
    /**
     * Sent as its own value and not derived from the sizes of doctorInfoList or userInfoList.
     */
    private int memberCount;
    private boolean doctorGroup;

    public BusImGroupBean getBusImGroup() { return busImGroup; }
    public ConsultInfoBean getConsultInfo() { return consultInfo; }
    public ImInfoBean.PatientInfoBean getPatientInfo() { return patientInfo; }
    public List<DoctorInfoBean> getDoctorInfoList() { return doctorInfoList; }
    public List<UserInfo> getUserInfoList() { return userInfoList; }
    public ButtonsBean getButtons() { return buttons; }
    public int getMemberCount() { return memberCount; }
    public boolean getDoctorGroup() { return doctorGroup; }

    public static class BusImGroupBean {
        private String consultId;
        private String groupId;
        private String groupName;

        public String getConsultId() { return consultId; }
        public String getGroupId() { return groupId; }
        public String getGroupName() { return groupName; }
    }

    public static class ConsultInfoBean {
        private int diagnosisType;
        /**
         * Both times arrive as text; nothing here parses or compares them.
         */
        private String countDownTime;
        private String countWaitTime;

        public int getDiagnosisType() { return diagnosisType; }
        public String getCountDownTime() { return countDownTime; }
        public String getCountWaitTime() { return countWaitTime; }
    }

    public static class DoctorInfoBean {
        private boolean mainDoctor;
        private String deptName;
        private String avatar;

        public boolean getMainDoctor() { return mainDoctor; }
        public String getDeptName() { return deptName; }
        public String getAvatar() { return avatar; }
    }

    public static class UserInfo {
        private String avatar;

        public String getAvatar() { return avatar; }
    }

    public static class ButtonsBean {
        /**
         * Only a bottom button list exists here, unlike ImInfoBean.ButtonsBean, which also has
         * topButton.
         */
        private List<TopButtonBean> bottomButton;

        public List<TopButtonBean> getBottomButton() { return bottomButton; }

        /**
         * Adds no members, so each button carries just the isClick flag and the buttonElement of
         * its parent type.
         */
        public static class TopButtonBean extends ImInfoBean.ButtonsBean.TopButtonBean {
        }
    }
}
