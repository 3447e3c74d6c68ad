/*
 * Holds the usage fields for one prescription variant together with a nested ChineseDrugMessage
 * and prints itself as JSON. Values arrive through setters with no checks. The dose counts
 * dailyTakeMedicine and eachTakeMedicine are kept as strings, so any parsing is left to callers.
 * It has no taboo or medicineWay fields, so its JSON lacks those keys, unlike the variants that
 * have them.
 */
package com.calvoza.doctor.model.sub;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class TraditionalCandiedPillMessage extends BasePrescriptionDrugMessage implements Serializable {

    /**
     * Defaults to 0 until setType is called.
     */
    private int type;
    private ChineseDrugMessage chineseDrugs;
    //  帖数
    private String pasteNum = "1";
    //  剂型规格
    private String pillSpecification = "";
    // 日服几次
    private String dailyTakeMedicine = "";
    // 每次服用量
    private String eachTakeMedicine = "";
    //  服用时间
    private String medicineTime = "";
    //  医嘱建议
    private String doctorAdvice = "";

    /**
     * Starts empty rather than null, so it is written out as an empty string.
     */
    private  String pasteUnit = "";

    public String getPasteUnit() {
        return pasteUnit;
    }

    public void setPasteUnit(String pasteUnit) {
        this.pasteUnit = pasteUnit;
    }

    /**
     * Overrides the base getType even without the annotation, because the signature matches.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Overrides the base version, which returns null, so callers holding a
     * BasePrescriptionDrugMessage reach the nested drugs here.
     */
    public ChineseDrugMessage getChineseDrugs() {
        return chineseDrugs;
    }

    public void setChineseDrugs(ChineseDrugMessage chineseDrugs) {
        this.chineseDrugs = chineseDrugs;
    }



    public String getPasteNum() {
        return pasteNum;
    }

    public void setPasteNum(String pasteNum) {
        this.pasteNum = pasteNum;
    }

    public String getPillSpecification() {
        return pillSpecification;
    }

    public void setPillSpecification(String pillSpecification) {
        this.pillSpecification = pillSpecification;
    }

    public String getDailyTakeMedicine() {
        return dailyTakeMedicine;
    }

    public void setDailyTakeMedicine(String dailyTakeMedicine) {
        this.dailyTakeMedicine = dailyTakeMedicine;
    }

    public String getEachTakeMedicine() {
        return eachTakeMedicine;
    }

    public void setEachTakeMedicine(String eachTakeMedicine) {
        this.eachTakeMedicine = eachTakeMedicine;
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

    /**
     * Serializes through the getters; pillSpecification, dailyTakeMedicine and eachTakeMedicine
     * appear as empty strings when never set, while a null chineseDrugs is left out by default.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
