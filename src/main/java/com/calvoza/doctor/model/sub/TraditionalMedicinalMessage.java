/*
 * Holds one prescription variant's usage details beside a nested ChineseDrugMessage and serializes
 * them to JSON in toString. Its fields are those of TraditionalGranulaMessage plus waitDecoct,
 * which is a free-form string rather than a boolean, so any yes or no encoding is up to callers.
 * Every string field starts non-null, pasteNum at "1" and the rest empty.
 */
package com.calvoza.doctor.model.sub;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class TraditionalMedicinalMessage extends BasePrescriptionDrugMessage implements Serializable {

    /**
     * Stays 0 until setType is called.
     */
    private int type;
    private ChineseDrugMessage chineseDrugs;

    //  用药方法
    private String useDrugWay = "";

    //  是否待煎
    private String waitDecoct = "";

    //  帖数
    private String pasteNum = "1";

    //  服用方法
    private String medicineWay = "";

    //  服用时间
    private String medicineTime = "";

    /**
     * Starts empty like the commented fields above, as does doctorAdvice.
     */
    private String taboo = "";

    private String doctorAdvice = "";
    private String pasteUnit="";

    public String getPasteUnit() {
        return pasteUnit;
    }

    public void setPasteUnit(String pasteUnit) {
        this.pasteUnit = pasteUnit;
    }   public ChineseDrugMessage getChineseDrugs() {
        return chineseDrugs;
    }




    /**
     * Replaces the nested message outright; getChineseDrugs returns this stored reference, not the
     * base class's null.
     */
    public void setChineseDrugs(ChineseDrugMessage chineseDrugs) {
        this.chineseDrugs = chineseDrugs;
    }

    public String getUseDrugWay() {
        return useDrugWay;
    }

    public void setUseDrugWay(String useDrugWay) {
        this.useDrugWay = useDrugWay;
    }

    public String getWaitDecoct() {
        return waitDecoct;
    }

    /**
     * The stored string is neither checked nor normalized.
     */
    public void setWaitDecoct(String waitDecoct) {
        this.waitDecoct = waitDecoct;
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

    /**
     * Overrides the base's fixed 0 even though it sits after the other accessors.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Serializes through the getters, so waitDecoct and useDrugWay appear alongside the nested
     * drug list, with a null chineseDrugs left out by default.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
