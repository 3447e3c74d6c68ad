/*
 * Groups patients under a title and orders groups by title as strings, except "#", which always
 * sorts after every other title.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Patients under one index letter; sorts by letter with "#" last.
 */
public class PatientGroupBean implements Comparable<PatientGroupBean> {
    private String title;
    private List<PatientListBean> patientList;

    public String getTitle() { return title; }
    public List<PatientListBean> getPatientList() { return patientList; }

    @Override
    public int compareTo(PatientGroupBean o) {
        // Equal titles, two "#" included, return 0 first, so the "#" checks below only see unequal
        // pairs; a null title here throws NullPointerException.
        if (title.equals(o.title)) return 0;
        if ("#".equals(title)) return 1;
        if ("#".equals(o.title)) return -1;
        // Plain String order is case-sensitive, so "B" sorts before "a". For example, "#" then "A"
        // sorts to "A", "#".
        return title.compareTo(o.title);
    }

    public static class PatientListBean {
        private String id;
        private String userId;
        private String name;
        private int age;
        private int months;
        private int days;
        private int gender;
        private List<Integer> consultStatusList;

        public String getId() { return id; }
        public String getUserId() { return userId; }
        public String getName() { return name; }
        public int getAge() { return age; }
        public int getMonths() { return months; }
        public int getDays() { return days; }
        public int getGender() { return gender; }
        public List<Integer> getConsultStatusList() { return consultStatusList; }
    }
}
