/*
 * Holds one prescription variant with powderType, daily count and per-dose amount, timing and
 * advice, plus a nested ChineseDrugMessage, and prints itself as JSON. Its fields match
 * TraditionalCandiedPillMessage except that powderType stands where pillSpecification does.
 * Setters store values without checks, and every string field starts non-null.
 */
package com.calvoza.doctor.model.sub;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class TraditionalPowderMessage extends BasePrescriptionDrugMessage implements Serializable {

    /**
     * Stays 0 until setType is called.
     */
    private int type;
    private ChineseDrugMessage chineseDrugs;
    //  散/精
    private String powderType = "";
    //  帖数
    private String pasteNum = "1";
    /**
     * Daily count and per-dose amount are plain strings; a pair such as "3" and "6" is stored as
     * given and never multiplied or checked.
     */
    private String dailyTakeMedicine = "";
    private String eachTakeMedicine = "";
    //  服用时间
    private String medicineTime = "";
    //  医嘱建议
    private String doctorAdvice = "";

    /**
     * Starts empty rather than null, so it serializes as an empty string.
     */
    private String pasteUnit = "";

    public String getPasteUnit() {
        return pasteUnit;
    }

    public void setPasteUnit(String pasteUnit) {
        this.pasteUnit = pasteUnit;
    }

    /**
     * Overrides the base method's fixed 0 with the caller-set type.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the base version's constant null with whatever setChineseDrugs stored.
     */
    public ChineseDrugMessage getChineseDrugs() {
        return chineseDrugs;
    }

    public void setChineseDrugs(ChineseDrugMessage chineseDrugs) {
        this.chineseDrugs = chineseDrugs;
    }

    public String getPowderType() {
        return powderType;
    }

    public void setPowderType(String powderType) {
        this.powderType = powderType;
    }

    public String getPasteNum() {
        return pasteNum;
    }

    public void setPasteNum(String pasteNum) {
        this.pasteNum = pasteNum;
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
     * fastjson reads the getters, so powderType and the dose strings appear even when empty, while
     * a null chineseDrugs is left out by default.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
