/*
 * Holds one patient group: its header, its patients and a boolean flag. Every property has a
 * getter and a setter, so a group can be built from or written to JSON, and epend can be flipped
 * in place. Each patient row keeps contact, identity-card and guardian fields beside the age
 * parts. All values stay null, false or 0 until set.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * A patient group with its patients; epend is the local expanded flag.
 */
public class PatientBean1 {
    private GroupVoBean groupVo;
    private List<PatientVoListBean> patientVoList;
    /**
     * Starts false for every newly built group, and setEpend is its only writer.
     */
    private boolean epend;

    public GroupVoBean getGroupVo() { return groupVo; }
    public void setGroupVo(GroupVoBean groupVo) { this.groupVo = groupVo; }
    public List<PatientVoListBean> getPatientVoList() { return patientVoList; }
    public void setPatientVoList(List<PatientVoListBean> patientVoList) { this.patientVoList = patientVoList; }
    public boolean isEpend() { return epend; }
    public void setEpend(boolean epend) { this.epend = epend; }

    public static class GroupVoBean {
        /**
         * An int, unlike the String id of GroupPatientBean.GroupVoBean, so the two group types
         * cannot share ids without conversion.
         */
        private int id;
        private String groupName;
        /**
         * sort is stored as given; nothing here orders groups by it.
         */
        private int sort;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getGroupName() { return groupName; }
        public void setGroupName(String groupName) { this.groupName = groupName; }
        public int getSort() { return sort; }
        public void setSort(int sort) { this.sort = sort; }
    }

    public static class PatientVoListBean {
        private String id;
        /**
         * id and userId are separate strings; nothing here links one to the other.
         */
        private String userId;
        private String name;
        private int age;
        private int months;
        private int days;
        /**
         * gender is an int here but a String in GroupPatientBean.PatientVoListBean.
         */
        private int gender;
        private String mobile;
        /**
         * nameInitial is stored as given; nothing here derives it from name.
         */
        private String nameInitial;
        private String relation;
        /**
         * The field isDefault produces the accessors isIsDefault and setIsDefault, so a bean
         * parser sees the property as isDefault.
         */
        private boolean isDefault;
        /**
         * These card and guardian fields are plain strings with no format checks, and they stay
         * null when the data leaves them out.
         */
        private String identifyCard;
        private String medicalCard;
        private String healthCareCard;
        private String healthCareVoucher;
        private String guardianName;
        private String guardianIdentifyCard;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public int getMonths() { return months; }
        public void setMonths(int months) { this.months = months; }
        public int getDays() { return days; }
        public void setDays(int days) { this.days = days; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getNameInitial() { return nameInitial; }
        public void setNameInitial(String nameInitial) { this.nameInitial = nameInitial; }
        public String getRelation() { return relation; }
        public void setRelation(String relation) { this.relation = relation; }
        public boolean isIsDefault() { return isDefault; }
        public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
        public String getIdentifyCard() { return identifyCard; }
        public void setIdentifyCard(String identifyCard) { this.identifyCard = identifyCard; }
        public String getMedicalCard() { return medicalCard; }
        public void setMedicalCard(String medicalCard) { this.medicalCard = medicalCard; }
        public String getHealthCareCard() { return healthCareCard; }
        public void setHealthCareCard(String healthCareCard) { this.healthCareCard = healthCareCard; }
        public String getHealthCareVoucher() { return healthCareVoucher; }
        public void setHealthCareVoucher(String healthCareVoucher) { this.healthCareVoucher = healthCareVoucher; }
        public String getGuardianName() { return guardianName; }
        public void setGuardianName(String guardianName) { this.guardianName = guardianName; }
        public String getGuardianIdentifyCard() { return guardianIdentifyCard; }
        public void setGuardianIdentifyCard(String guardianIdentifyCard) { this.guardianIdentifyCard = guardianIdentifyCard; }
    }
}
