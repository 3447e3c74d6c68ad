/*
 * Pairs one group header (GroupVoBean) with its patients (PatientVoListBean). Every field has a
 * getter and a setter, so fastjson can both read and write the whole tree. The shape mirrors
 * PatientBean1 but uses a String group id and a String gender, and it has no expand flag or
 * contact fields.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * A patient group for the follow-up patient picker. Parsed with fastjson.
 */
public class GroupPatientBean {
    private GroupVoBean groupVo;
    private List<PatientVoListBean> patientVoList;

    public GroupVoBean getGroupVo() { return groupVo; }
    public void setGroupVo(GroupVoBean groupVo) { this.groupVo = groupVo; }
    public List<PatientVoListBean> getPatientVoList() { return patientVoList; }
    public void setPatientVoList(List<PatientVoListBean> patientVoList) { this.patientVoList = patientVoList; }

    public static class GroupVoBean {
        /**
         * A String here, while PatientBean1.GroupVoBean uses an int id, so ids cannot move between
         * the two without conversion.
         */
        private String id;
        private String groupName;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getGroupName() { return groupName; }
        public void setGroupName(String groupName) { this.groupName = groupName; }
    }

    public static class PatientVoListBean {
        private String id;
        private String name;
        private String gender;
        /**
         * Age is split over age, months and days, and each is 0 when absent.
         */
        private int age;
        private int months;
        private int days;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public int getMonths() { return months; }
        public void setMonths(int months) { this.months = months; }
        public int getDays() { return days; }
        public void setDays(int days) { this.days = days; }
    }
}
