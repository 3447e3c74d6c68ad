/*
 * Holds one case record write: consult id, case number, case status, chief complaint, doctor
 * advice, case id and disease list. The single constructor sets all of them, and each can be
 * changed through its setter.
 */
package com.calvoza.doctor.model.request;

import com.calvoza.doctor.model.DiseaseNameBean;

import java.util.List;

public class WriteRecordsBean {

    private String consultId;
    private String caseNo;
    /**
     * caseStatus and caseId are ints, so an unset value reads 0 rather than null.
     */
    private int caseStatus;
    private String chiefComplaint;
    private String doctorAdvice;
    private int caseId;
    /**
     * Kept by reference; the list is not copied.
     */
    private List<DiseaseNameBean> diseaseList;

    /**
     * Arguments follow field order. caseNo and caseId are separate fields, one a string and one an
     * int.
     */
    public WriteRecordsBean(String consultId, String caseNo, int caseStatus, String chiefComplaint, String doctorAdvice, int caseId, List<DiseaseNameBean> diseaseList) {
        this.consultId = consultId;
        this.caseNo = caseNo;
        this.caseStatus = caseStatus;
        this.chiefComplaint = chiefComplaint;
        this.doctorAdvice = doctorAdvice;
        this.caseId = caseId;
        this.diseaseList = diseaseList;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public int getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(int caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public List<DiseaseNameBean> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<DiseaseNameBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

}
