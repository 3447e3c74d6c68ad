/*
 * Carries a titled list of ChineseDrugBean entries plus the usage notes that go with them, and is
 * nested as chineseDrugs inside each prescription message subclass. It has no toString of its own,
 * so it reaches JSON only through the outer message's serialization. Only title and the list start
 * non-null; every other string here, including pasteNum and pasteUnit, starts null, unlike the
 * outer messages.
 */
package com.calvoza.doctor.model.sub;

import com.calvoza.doctor.model.ChineseDrugBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * frequency and dose exist only here; none of the prescription message subclasses has matching
 * fields.
 */
public class ChineseDrugMessage implements Serializable {
    private String title = "";
    /**
     * Starts as an empty mutable list, so callers can add entries through the getter without
     * setting a list first.
     */
    private List<ChineseDrugBean> chineseDrugDetail = new ArrayList<>();
    // 服药禁忌
    private String taboo;
    //  服药方法
    private String medicineWay;
    // 服用时间
    private String medicineTime;
    //  医嘱建议
    private String doctorAdvice;
    //  帖数
    private String pasteNum;
    //  服用数
    private String frequency;
    //  付数
    private String dose;
    private String  pasteUnit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in its
     * JSON.
     */
    public List<ChineseDrugBean> getChineseDrugDetail() {
        return chineseDrugDetail;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default with null.
     */
    public void setChineseDrugDetail(List<ChineseDrugBean> chineseDrugDetail) {
        this.chineseDrugDetail = chineseDrugDetail;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getMedicineWay() {
        return medicineWay;
    }

    public void setMedicineWay(String medicineWay) {
        this.medicineWay = medicineWay;
    }

    public String getMedicineTime() {
        return medicineTime;
    }

    public void setMedicineTime(String medicineTime) {
        this.medicineTime = medicineTime;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public String getPasteNum() {
        return pasteNum;
    }

    public void setPasteNum(String pasteNum) {
        this.pasteNum = pasteNum;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getPasteUnit() {
        return pasteUnit;
    }

    public void setPasteUnit(String pasteUnit) {
        this.pasteUnit = pasteUnit;
    }
}
