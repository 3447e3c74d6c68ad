/*
 * Holds one prescription's usage details next to a nested ChineseDrugMessage and renders itself as
 * JSON through toString. Callers fill it through setters, and nothing is checked or derived. Every
 * string field starts non-null, with pasteNum at "1" and the rest empty, so JSON output carries
 * empty strings rather than dropping those keys.
 */
package com.calvoza.doctor.model.sub;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ChengGuMedicineMessage extends BasePrescriptionDrugMessage implements Serializable {

    /**
     * Never set by this class itself; it stays 0, the same as the base default, until setType is
     * called.
     */
    private int type;
    private ChineseDrugMessage chineseDrugs;
    //  帖数
    private String pasteNum = "1";
    //  服用方法
    private String medicineWay = "";
    //  服用时间
    private String medicineTime = "";
    //  服药禁忌
    private String taboo = "";
    //  医嘱建议
    private String doctorAdvice = "";

    private String pasteUnit="";

    public String getPasteUnit() {
        return pasteUnit;
    }

    public void setPasteUnit(String pasteUnit) {
        this.pasteUnit = pasteUnit;
    }

    /**
     * Overrides the base version so the value given to setType is reported instead of a fixed 0.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChineseDrugMessage getChineseDrugs() {
        return chineseDrugs;
    }

    public void setChineseDrugs(ChineseDrugMessage chineseDrugs) {
        this.chineseDrugs = chineseDrugs;
    }

    /**
     * fastjson builds the text from the getters, so pasteUnit, type and the nested chineseDrugs
     * all appear; with default settings a null chineseDrugs is left out.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);

    }

    public String getPasteNum() {
        return pasteNum;
    }

    public void setPasteNum(String pasteNum) {
        this.pasteNum = pasteNum;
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

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }
}
