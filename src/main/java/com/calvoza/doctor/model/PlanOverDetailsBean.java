/*
 * Holds a doctor name, start and end dates, an admin flag and a code as plain fields with one
 * getter and setter each and no checks. Dates are kept as text in whatever format was set.
 */
package com.calvoza.doctor.model;

/**
 * 计划被终止详情
 **/
public class PlanOverDetailsBean {

    private String doctorName;
    private String endDate;
    private boolean isAdmin;
    private String startDate;
    private String unqiueCode;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The getter is named isIsAdmin, so accessor-based tools see the property as isAdmin. The flag
     * defaults to false.
     */
    public boolean isIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUnqiueCode() {
        return unqiueCode;
    }

    public void setUnqiueCode(String unqiueCode) {
        this.unqiueCode = unqiueCode;
    }
}
