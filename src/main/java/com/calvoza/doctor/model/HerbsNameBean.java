/*
 * Maps one herb to an id and a name, with setters so fastjson can fill both from the page's JSON.
 */
package com.calvoza.doctor.model;

/**
 * A herb picked on the web page. Parsed with fastjson.
 */
public class HerbsNameBean {
    private String drugId;
    private String drugName;

    public String getDrugId() { return drugId; }
    public void setDrugId(String drugId) { this.drugId = drugId; }
    public String getDrugName() { return drugName; }
    public void setDrugName(String drugName) { this.drugName = drugName; }
}
