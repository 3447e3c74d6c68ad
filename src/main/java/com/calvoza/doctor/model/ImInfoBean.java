/*
 * Holds the header of a one-to-one chat in four read-only parts: the consult, the doctor, the
 * patient and the button lists. Its PatientInfoBean and TopButtonBean are also used by
 * ImGroupInfoBean, so changing their fields changes both headers. Every part is null when absent.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Chat header data of a one-to-one consult; consultId "-1" means a follow-up chat.
 */
public class ImInfoBean {
    private ConsultInfoBean consultInfo;
    private DoctorInfoBean doctorInfo;
    private PatientInfoBean patientInfo;
    private ButtonsBean buttons;

    public ConsultInfoBean getConsultInfo() { return consultInfo; }
    public DoctorInfoBean getDoctorInfo() { return doctorInfo; }
    public PatientInfoBean getPatientInfo() { return patientInfo; }
    public ButtonsBean getButtons() { return buttons; }

    public static class ConsultInfoBean {
        /**
         * A String, so the follow-up marker is compared as the text "-1", unlike the long
         * consultId of NewConsultBean, where -1 is numeric.
         */
        private String consultId;
        private String countDownTime;
        private int diagnosisType;

        public String getConsultId() { return consultId; }
        public String getCountDownTime() { return countDownTime; }
        public int getDiagnosisType() { return diagnosisType; }
    }

    public static class DoctorInfoBean {
        private String targetId;
        private String name;
        private String avatar;
        private String deptName;
        private String technicalTitles;

        public String getTargetId() { return targetId; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getDeptName() { return deptName; }
        public String getTechnicalTitles() { return technicalTitles; }
    }

    public static class PatientInfoBean {
        private String targetId;
        private String name;
        /**
         * Age spans age, months and days, and each is 0 when absent.
         */
        private int age;
        private int months;
        private int days;
        private int gender;

        public String getTargetId() { return targetId; }
        public String getName() { return name; }
        public int getAge() { return age; }
        public int getMonths() { return months; }
        public int getDays() { return days; }
        public int getGender() { return gender; }
    }

    public static class ButtonsBean {
        /**
         * The top and bottom lists share the one TopButtonBean type.
         */
        private List<TopButtonBean> topButton;
        private List<TopButtonBean> bottomButton;

        public List<TopButtonBean> getTopButton() { return topButton; }
        public List<TopButtonBean> getBottomButton() { return bottomButton; }

        public static class TopButtonBean {
            /**
             * The field isClick gives the getter isIsClick, because the usual boolean rule puts
             * "is" before the property name.
             */
            private boolean isClick;
            private ButtonElementBean buttonElement;

            public boolean isIsClick() { return isClick; }
            public ButtonElementBean getButtonElement() { return buttonElement; }

            public static class ButtonElementBean {
                private int id;
                /**
                 * buttonId is an Integer and stays null when absent, while id is an int that reads
                 * 0; unboxing getButtonId without a check throws NullPointerException.
                 */
                private Integer buttonId;
                private String name;
                private String icon;
                private String abnormalIcon;

                public int getId() { return id; }
                public Integer getButtonId() { return buttonId; }
                public String getName() { return name; }
                public String getIcon() { return icon; }
                public String getAbnormalIcon() { return abnormalIcon; }
            }
        }
    }
}
