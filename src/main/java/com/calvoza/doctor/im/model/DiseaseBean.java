/*
 * Holds one diagnosis name; it is a different class from model.DiseaseBean despite the shared
 * simple name.
 */
package com.calvoza.doctor.im.model;

/**
 * 门诊病历卡片里的一条诊断。
 */
public class DiseaseBean {
    private String diseaseName;

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }
}
