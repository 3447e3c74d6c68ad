/*
 * Holds one symptom name; it is a different class from im.model.DiseaseBean, which has the same
 * simple name.
 */
package com.calvoza.doctor.model;

/**
 * A symptom picked on the web page. Parsed with fastjson.
 */
public class DiseaseBean {
    private String diseaseName;

    public String getDiseaseName() { return diseaseName; }
    public void setDiseaseName(String diseaseName) { this.diseaseName = diseaseName; }
}
