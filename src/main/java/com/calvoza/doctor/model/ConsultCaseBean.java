/*
 * Holds one case record: identifiers, status, complaint and advice text, lists of check and test
 * items, herbal and western medicines and diseases, plus two enable flags. Most setters return
 * this so calls can be chained. The setters for checkList, testList, prescriptionId, costName and
 * both flags return void, so no chained call can follow them.
 */
package com.calvoza.doctor.model;

import java.util.ArrayList;
import java.util.List;

public class ConsultCaseBean {

    private String caseNo;
    private int consultId;
    private int caseStatus;
    private String chiefComplaint;
    private String doctorAdvice;
    private int id;
    /**
     * Each list starts as an empty ArrayList, so a fresh bean's getters return lists a caller can
     * add to without a null check, though a setter can still put null in their place. Getters
     * return the stored list itself, so changes made through it alter this bean.
     */
    private List<InspectTypeBean.SonListBean> checkList=new ArrayList<>();
    private List<MedicinalBean.Medicine> grassDrug=new ArrayList<>();
    private List<DiseaseNameBean> patientDisease=new ArrayList<>();
    /**
     * testList has the same element type as checkList, and westernDrug the same as grassDrug, so
     * the field a caller picks is the only thing that separates the two kinds.
     */
    private List<InspectTypeBean.SonListBean> testList=new ArrayList<>();
    private List<MedicinalBean.Medicine> westernDrug=new ArrayList<>();
    private String costName;
    private int prescriptionId;
    /**
     * Both flags are false on a new bean and stay so until their setters run; nothing in this
     * class ties them to the lists.
     */
    private boolean enablePrescription;
    private boolean enableInspectionCheck;



    public String getCaseNo() {
        return caseNo;
    }

    public ConsultCaseBean setCaseNo(String caseNo) {
        this.caseNo = caseNo;
        return this;
    }

    public int getCaseStatus() {
        return caseStatus;
    }

    public ConsultCaseBean setCaseStatus(int caseStatus) {
        this.caseStatus = caseStatus;
        return this;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public ConsultCaseBean setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
        return this;
    }

    public int getConsultId() {
        return consultId;
    }

    public ConsultCaseBean setConsultId(int consultId) {
        this.consultId = consultId;
        return this;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public ConsultCaseBean setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
        return this;
    }

    public int getId() {
        return id;
    }

    public ConsultCaseBean setId(int id) {
        this.id = id;
        return this;
    }

    public List<InspectTypeBean.SonListBean> getCheckList() {
        return checkList;
    }

    /**
     * Stores the given reference rather than a copy, and returns void unlike most setters here, so
     * it must be its own statement rather than part of a chain.
     */
    public void setCheckList(List<InspectTypeBean.SonListBean> checkList) {
        this.checkList = checkList;
    }

    public List<MedicinalBean.Medicine> getGrassDrug() {
        return grassDrug;
    }

    public ConsultCaseBean setGrassDrug(List<MedicinalBean.Medicine> grassDrug) {
        this.grassDrug = grassDrug;
        return this;
    }

    public List<DiseaseNameBean> getPatientDisease() {
        return patientDisease;
    }

    public ConsultCaseBean setPatientDisease(List<DiseaseNameBean> patientDisease) {
        this.patientDisease = patientDisease;
        return this;
    }

    public List<InspectTypeBean.SonListBean> getTestList() {
        return testList;
    }

    public void setTestList(List<InspectTypeBean.SonListBean> testList) {
        this.testList = testList;
    }

    public List<MedicinalBean.Medicine> getWesternDrug() {
        return westernDrug;
    }

    public ConsultCaseBean setWesternDrug(List<MedicinalBean.Medicine> westernDrug) {
        this.westernDrug = westernDrug;
        return this;
    }

    public int getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(int prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public boolean isEnableInspectionCheck() {
        return enableInspectionCheck;
    }

    public void setEnableInspectionCheck(boolean enableInspectionCheck) {
        this.enableInspectionCheck = enableInspectionCheck;
    }

    public boolean isEnablePrescription() {
        return enablePrescription;
    }

    public void setEnablePrescription(boolean enablePrescription) {
        this.enablePrescription = enablePrescription;
    }
}
