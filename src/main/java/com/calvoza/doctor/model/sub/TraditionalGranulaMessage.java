/*
 * Holds the usage details for one prescription variant, including useDrugWay, medicineWay and
 * taboo, beside a nested ChineseDrugMessage, and renders them as JSON in toString. Its fields are
 * those of ChengGuMedicineMessage plus useDrugWay. Setters store values without checks, and the
 * string fields start non-null.
 */
package com.calvoza.doctor.model.sub;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class TraditionalGranulaMessage  extends BasePrescriptionDrugMessage implements Serializable {

    /**
     * Stays 0 until setType is called.
     */
    private int type;
    private ChineseDrugMessage chineseDrugs;
    // 用药方法
    private String useDrugWay = "";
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

    /**
     * Starts empty rather than null, like the other string fields.
     */
    private String pasteUnit ="";

    public String getPasteUnit() {
        return pasteUnit;
    }

    public void setPasteUnit(String pasteUnit) {
        this.pasteUnit = pasteUnit;
    }

    /**
     * Overrides the base method so the type a caller set is reported; it stays 0 if setType was
     * never called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the base version's constant null with the stored nested message.
     */
    public ChineseDrugMessage getChineseDrugs() {
        return chineseDrugs;
    }

    public void setChineseDrugs(ChineseDrugMessage chineseDrugs) {
        this.chineseDrugs = chineseDrugs;
    }

    public String getUseDrugWay() {
        return useDrugWay;
    }

    public void setUseDrugWay(String useDrugWay) {
        this.useDrugWay = useDrugWay;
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
     * Output is built from the getters, so useDrugWay and the other empty-string defaults appear
     * even when never set.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
