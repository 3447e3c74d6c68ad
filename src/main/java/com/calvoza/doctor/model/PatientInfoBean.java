/*
 * Holds a patient's identity, age parts, gender, mobile and labels, with full getters and setters
 * so fastjson can write and read it. It implements Serializable for bundles. LabelListBean
 * implements it too, since Java serialization fails on any non-serializable object reached from
 * the card.
 */
package com.calvoza.doctor.model;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's card. Put in bundles (Serializable) and as fastjson text.
 */
public class PatientInfoBean implements Serializable {
    private String id;
    private String userId;
    private String name;
    /**
     * Age spans age, months and days, and each is 0 when unset.
     */
    private int age;
    private int months;
    private int days;
    private int gender;
    private String mobile;
    /**
     * A null labelList stays null after serialization, so readers should not assume an empty list.
     */
    private List<LabelListBean> labelList;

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
    public List<LabelListBean> getLabelList() { return labelList; }
    public void setLabelList(List<LabelListBean> labelList) { this.labelList = labelList; }

    public static class LabelListBean implements Serializable {
        private int id;
        private String labelName;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLabelName() { return labelName; }
        public void setLabelName(String labelName) { this.labelName = labelName; }
    }
}
