/*
 * Holds one diagnosis with a getter and a setter for every field, so it can be built in code or
 * filled from JSON.
 */
package com.calvoza.doctor.model;

/**
 * A diagnosed disease; passed as fastjson text and sent in requests.
 */
public class DiseaseNameBean {
    /**
     * Two identifiers: id is text, while diseaseId is an int that reads 0 when not set.
     */
    private String id;
    private int diseaseId;
    private String diseaseName;
    private int diseaseSource;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getDiseaseId() { return diseaseId; }
    public void setDiseaseId(int diseaseId) { this.diseaseId = diseaseId; }
    public String getDiseaseName() { return diseaseName; }
    public void setDiseaseName(String diseaseName) { this.diseaseName = diseaseName; }
    public int getDiseaseSource() { return diseaseSource; }
    public void setDiseaseSource(int diseaseSource) { this.diseaseSource = diseaseSource; }
}
