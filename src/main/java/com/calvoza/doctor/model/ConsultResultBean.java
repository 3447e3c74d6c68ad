/*
 * Holds the full result of a consultation as flat fields: patient identity and age parts, medical
 * histories, examination and diagnosis text, doctor and department details, timestamps kept as
 * strings, and a list of diagnosed diseases. Every accessor is a plain get or set with no
 * defaults, so missing strings and the list read as null and missing numbers as zero. The nested
 * disease entry is Serializable and has chaining setters, while the outer class is neither.
 */
package com.calvoza.doctor.model;

import java.io.Serializable;
import java.util.List;

public class ConsultResultBean {

    /**
     * age, patientMonths and patientDays are three separate ints; this class neither combines them
     * nor checks that they agree.
     */
    private int age;
    private String allergyHistory;
    private String avatar;
    private String bodyCheck;
    private int caseId;
    private String caseNo;
    private int caseStatus;
    private String chiefComplaint;
    private int consultId;
    /**
     * consultStartTime and createTime are stored as strings, not parsed dates, so any ordering or
     * time arithmetic needs the caller to parse them first.
     */
    private String consultStartTime;
    private String createTime;
    private String deptName;
    private String doctorAdvice;
    /**
     * doctorId is a long while patientId and userId are ints, so moving ids between them needs
     * care: a doctorId above 2147483647 would not survive a cast to int.
     */
    private long doctorId;
    private String doctorName;
    private String familyHistory;
    /**
     * gender is a bare int with no named constants in this class; whatever code the source sends
     * is stored unchanged.
     */
    private int gender;
    private String historyPresentIllness;
    private String pastHistory;
    private int patientDays;
    /**
     * patientDisease is a single String here, unlike the list of the same name in ConsultCaseBean;
     * diagnoseDisease holds the structured entries, and the class never keeps the two in step.
     */
    private String patientDisease;
    private String patientExamine;
    private int patientId;
    private String patientInspect;
    private int patientMonths;
    private String patientName;
    private String personalHistory;
    private int userId;
    private List<DiagnoseDiseaseBean> diagnoseDisease;
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBodyCheck() {
        return bodyCheck;
    }

    public void setBodyCheck(String bodyCheck) {
        this.bodyCheck = bodyCheck;
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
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

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public String getConsultStartTime() {
        return consultStartTime;
    }

    public void setConsultStartTime(String consultStartTime) {
        this.consultStartTime = consultStartTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHistoryPresentIllness() {
        return historyPresentIllness;
    }

    public void setHistoryPresentIllness(String historyPresentIllness) {
        this.historyPresentIllness = historyPresentIllness;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public int getPatientDays() {
        return patientDays;
    }

    public void setPatientDays(int patientDays) {
        this.patientDays = patientDays;
    }

    public String getPatientDisease() {
        return patientDisease;
    }

    public void setPatientDisease(String patientDisease) {
        this.patientDisease = patientDisease;
    }

    public String getPatientExamine() {
        return patientExamine;
    }

    public void setPatientExamine(String patientExamine) {
        this.patientExamine = patientExamine;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPatientInspect() {
        return patientInspect;
    }

    public void setPatientInspect(String patientInspect) {
        this.patientInspect = patientInspect;
    }

    public int getPatientMonths() {
        return patientMonths;
    }

    public void setPatientMonths(int patientMonths) {
        this.patientMonths = patientMonths;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPersonalHistory() {
        return personalHistory;
    }

    public void setPersonalHistory(String personalHistory) {
        this.personalHistory = personalHistory;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, or null if it was never set; edits made through it change
     * this bean.
     */
    public List<DiagnoseDiseaseBean> getDiagnoseDisease() {
        return diagnoseDisease;
    }

    public void setDiagnoseDisease(List<DiagnoseDiseaseBean> diagnoseDisease) {
        this.diagnoseDisease = diagnoseDisease;
    }

    /**
     * Being Serializable, an entry can be written with Java serialization, for example as an
     * Intent extra. Its setters return this so an entry can be built in one expression, such as
     * new DiagnoseDiseaseBean().setId(id).setDiseaseName(name).setDiseaseSource(source).
     */
    public static class DiagnoseDiseaseBean implements Serializable{

        private int id;
        private String diseaseName;
        /**
         * id and diseaseSource stay 0 and diseaseName stays null until set; no value is checked.
         */
        private int diseaseSource;

        public String getDiseaseName() {
            return diseaseName;
        }

        public DiagnoseDiseaseBean setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
            return this;
        }

        public int getDiseaseSource() {
            return diseaseSource;
        }

        public DiagnoseDiseaseBean setDiseaseSource(int diseaseSource) {
            this.diseaseSource = diseaseSource;
            return this;
        }

        public int getId() {
            return id;
        }

        public DiagnoseDiseaseBean setId(int id) {
            this.id = id;
            return this;
        }

    }
}
