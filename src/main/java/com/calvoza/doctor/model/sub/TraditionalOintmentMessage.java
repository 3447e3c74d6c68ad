/*
 * Holds the paste form of a prescription: an int type, the Chinese drug message, packaging and
 * ointment text, a list of accessory herbs and the doctor's advice. Every field has a getter and a
 * setter, so the object can be built up step by step or filled by fastjson. It is Serializable, so
 * it can travel inside a Bundle or Intent, provided the classes it holds can be serialized too.
 */
package com.calvoza.doctor.model.sub;

import com.alibaba.fastjson.JSON;
import com.calvoza.doctor.model.ChineseDrugBean;

import java.io.Serializable;
import java.util.List;

/**
 * Paste (ointment) form: packaging, paste packs and accessory herbs.
 */
public class TraditionalOintmentMessage extends BasePrescriptionDrugMessage implements Serializable {
    private int type;
    private ChineseDrugMessage chineseDrugs;
    private String packaging;
    private String ointment;
    private List<ChineseDrugBean> accessoryList;
    private String doctorAdvice;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ChineseDrugMessage getChineseDrugs() { return chineseDrugs; }
    public void setChineseDrugs(ChineseDrugMessage chineseDrugs) { this.chineseDrugs = chineseDrugs; }
    public String getPackaging() { return packaging; }
    public void setPackaging(String packaging) { this.packaging = packaging; }
    public String getOintment() { return ointment; }
    public void setOintment(String ointment) { this.ointment = ointment; }
    public List<ChineseDrugBean> getAccessoryList() { return accessoryList; }
    public void setAccessoryList(List<ChineseDrugBean> accessoryList) { this.accessoryList = accessoryList; }
    public String getDoctorAdvice() { return doctorAdvice; }
    public void setDoctorAdvice(String doctorAdvice) { this.doctorAdvice = doctorAdvice; }

    @Override
    public String toString() {
        // fastjson builds the text from the getters, inherited ones included, so a new field shows
        // up here only if it has a getter.
        return JSON.toJSONString(this);
    }
}
