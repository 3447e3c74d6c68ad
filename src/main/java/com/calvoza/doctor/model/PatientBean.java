/*
 * Carries just a patient's id and name, with setters. Its property names match
 * FollowUpDetailListBean, so text made from it parses into that class.
 */
package com.calvoza.doctor.model;

/**
 * A picked follow-up patient, passed on as fastjson text.
 */
public class PatientBean {
    private String patientId;
    private String patientName;

    public String getPatientId() { return patientId; }
    public void setPatientId(String patientId) { this.patientId = patientId; }
    public String getPatientName() { return patientName; }
    public void setPatientName(String patientName) { this.patientName = patientName; }
}
