/*
 * Holds one prescription variant with pillType, daily and per-dose amounts and medicineDays, plus
 * a nested ChineseDrugMessage, and turns itself into JSON via toString. All values are strings set
 * through plain setters, so for example medicineDays "7" and dailyTakeMedicine "3" are stored as
 * given and never combined or checked here. Of the classes in this package, only this one has a
 * medicineDays field.
 */
package com.calvoza.doctor.model.sub;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class TraditionalConcentratePillMessage extends BasePrescriptionDrugMessage implements Serializable {

    /**
     * Stays 0 until setType is called.
     */
    private int type;
    private ChineseDrugMessage chineseDrugs;
    // 丸药剂型
    private String pillType = "";
    //  帖数
    private String pasteNum = "1";
    // 日服几次
    private String dailyTakeMedicine = "";
    // 每次服用量
    private String eachTakeMedicine = "";
    //  服用天数
    private String medicineDays = "";
    //  服用时间
    private String medicineTime = "";
    //  医嘱建议
    private String doctorAdvice = "";
    /**
     * Starts empty rather than null, so it serializes as an empty string.
     */
    private  String pasteUnit = "";

    public String getPasteUnit() {
        return pasteUnit;
    }

    public void setPasteUnit(String pasteUnit) {
        this.pasteUnit = pasteUnit;
    }

    /**
     * Overrides the base method's fixed 0 with the stored type.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns whatever setChineseDrugs stored, possibly null, in place of the base class's
     * constant null.
     */
    public ChineseDrugMessage getChineseDrugs() {
        return chineseDrugs;
    }

    public void setChineseDrugs(ChineseDrugMessage chineseDrugs) {
        this.chineseDrugs = chineseDrugs;
    }

    public String getPillType() {
        return pillType;
    }

    public void setPillType(String pillType) {
        this.pillType = pillType;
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

    public String getMedicineDays() {
        return medicineDays;
    }

    public void setMedicineDays(String medicineDays) {
        this.medicineDays = medicineDays;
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
     * fastjson walks the getters, so each getter-backed property appears, including the nested
     * drug list; chineseDrugs is omitted while null under default settings.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
