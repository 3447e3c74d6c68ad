/*
 * Holds one consult's details for display. The fields cannot be changed after filling, and the two
 * image lists are null, not empty, when the JSON lacks them.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * One consult's details as shown in the patient file.
 */
public class ConsultDetailBean {
    private int consultType;
    private int diagnosisType;
    private String disease;
    private String consultContent;
    /**
     * Drug use content and days are both text, so useDrugDays must be parsed before it can be
     * counted.
     */
    private String useDrugContent;
    private String useDrugDays;
    private List<String> consultImages;
    private String prescriptionId;
    private List<String> prescriptionImg;

    public int getConsultType() { return consultType; }
    public int getDiagnosisType() { return diagnosisType; }
    public String getDisease() { return disease; }
    public String getConsultContent() { return consultContent; }
    public String getUseDrugContent() { return useDrugContent; }
    public String getUseDrugDays() { return useDrugDays; }
    public List<String> getConsultImages() { return consultImages; }
    public String getPrescriptionId() { return prescriptionId; }
    public List<String> getPrescriptionImg() { return prescriptionImg; }
}
