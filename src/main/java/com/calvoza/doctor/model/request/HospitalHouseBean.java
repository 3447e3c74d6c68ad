/*
 * Holds a consult id, the present illness history, the chief complaint and a disease list for one
 * record, all set at once by the constructor.
 */
package com.calvoza.doctor.model.request;

import com.calvoza.doctor.model.DiseaseNameBean;

import java.util.List;

public class HospitalHouseBean {
    /**
     * 会诊id
     */
    private String consultId;
    /**
     * 现病史
     */
    private String historyPresentIllness;
    /**
     * 主诉
     */
    private String chiefComplaint;
    /**
     * Stored by reference; null is accepted and returned as is.
     */
    private List<DiseaseNameBean> diseaseList;

    /**
     * Parameters come as chief complaint, consult id, history and disease list, which is not field
     * order. The first three are all strings, so swapping them still compiles.
     */
    public HospitalHouseBean(String chiefComplaint, String consultId, String historyPresentIllness, List<DiseaseNameBean> diseaseList) {
        this.chiefComplaint = chiefComplaint;
        this.consultId = consultId;
        this.historyPresentIllness = historyPresentIllness;
        this.diseaseList = diseaseList;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public String getHistoryPresentIllness() {
        return historyPresentIllness;
    }

    public void setHistoryPresentIllness(String historyPresentIllness) {
        this.historyPresentIllness = historyPresentIllness;
    }

    public List<DiseaseNameBean> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<DiseaseNameBean> diseaseList) {
        this.diseaseList = diseaseList;
    }
}
