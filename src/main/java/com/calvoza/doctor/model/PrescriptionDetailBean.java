/*
 * Holds a saved prescription read from a response. It carries header fields for cost, room,
 * department and diagnosis text, the patient's name, age and gender, and the diagnoses it was
 * built from. It also carries the herb rows as MedicinalBean.Medicine items and a wrapper around
 * the Chinese drug message. All fields are read-only through getters, so an unset object or list
 * stays null and an unset int reads as 0.
 */
package com.calvoza.doctor.model;

import com.calvoza.doctor.model.sub.ChineseDrugMessage;

import java.util.List;

/**
 * A saved prescription.
 */
public class PrescriptionDetailBean {
    private int id;
    private int prescriptionId;
    private String prescriptionNo;
    private String costNo;
    private String costName;
    private String romNo;
    private String romName;
    private String deptName;
    private String diagnose;
    private String symptomDiagnosis;
    private String notes;
    private String pasteNum;
    private String patientName;
    /**
     * Age is split into three ints for years, months and days; each one not sent defaults to 0, so
     * a 0 can't be told apart from a missing part.
     */
    private int patientAge;
    private int patientMonths;
    private int patientDays;
    /**
     * Gender is kept as a number code, not text; the bean gives the codes no names.
     */
    private int patientGender;
    /**
     * Diagnosis rows; null rather than empty when the response has none.
     */
    private List<DiagnoseSourceBean> diagnoseSource;
    /**
     * Herb rows reuse MedicinalBean.Medicine, so they carry that type's fields and not those of
     * the nested row class below.
     */
    private List<MedicinalBean.Medicine> medicinalMessageList;
    private DrugMessagesBean drugMessages;

    public int getId() { return id; }
    public int getPrescriptionId() { return prescriptionId; }
    public String getPrescriptionNo() { return prescriptionNo; }
    public String getCostNo() { return costNo; }
    public String getCostName() { return costName; }
    public String getRomNo() { return romNo; }
    public String getRomName() { return romName; }
    public String getDeptName() { return deptName; }
    public String getDiagnose() { return diagnose; }
    public String getSymptomDiagnosis() { return symptomDiagnosis; }
    public String getNotes() { return notes; }
    public String getPasteNum() { return pasteNum; }
    public String getPatientName() { return patientName; }
    public int getPatientAge() { return patientAge; }
    public int getPatientMonths() { return patientMonths; }
    public int getPatientDays() { return patientDays; }
    public int getPatientGender() { return patientGender; }
    public List<DiagnoseSourceBean> getDiagnoseSource() { return diagnoseSource; }
    public List<MedicinalBean.Medicine> getMedicinalMessageList() { return medicinalMessageList; }
    public DrugMessagesBean getDrugMessages() { return drugMessages; }

    /**
     * One diagnosis: an id, the disease name and an int source code that the bean does not name.
     */
    public static class DiagnoseSourceBean {
        private int id;
        private String diseaseName;
        private int diseaseSource;

        public int getId() { return id; }
        public String getDiseaseName() { return diseaseName; }
        public int getDiseaseSource() { return diseaseSource; }
    }

    /**
     * A drug row in which price, count, dose and duration are Strings, so any arithmetic on them
     * needs parsing first, while type is an int code.
     */
    public static class MedicinalMessageListBean {
        private String drugNo;
        private String name;
        private String dosage;
        private String pinyinNo;
        private String price;
        private String unit;
        private int type;
        private String drugDose;
        private String drugDoseUnit;
        private String count;
        private String drugDuration;
        private String drugAdminRouteName;
        private String drugUsingFreq;
        private String useDrugReminder;
        private String doctorAdvice;

        public String getDrugNo() { return drugNo; }
        public String getName() { return name; }
        public String getDosage() { return dosage; }
        public String getPinyinNo() { return pinyinNo; }
        public String getPrice() { return price; }
        public String getUnit() { return unit; }
        public int getType() { return type; }
        public String getDrugDose() { return drugDose; }
        public String getDrugDoseUnit() { return drugDoseUnit; }
        public String getCount() { return count; }
        public String getDrugDuration() { return drugDuration; }
        public String getDrugAdminRouteName() { return drugAdminRouteName; }
        public String getDrugUsingFreq() { return drugUsingFreq; }
        public String getUseDrugReminder() { return useDrugReminder; }
        public String getDoctorAdvice() { return doctorAdvice; }
    }

    /**
     * Wraps the Chinese drug message, so callers go through getDrugMessages().getChineseDrugs(),
     * and either step may give null.
     */
    public static class DrugMessagesBean {
        private ChineseDrugMessage chineseDrugs;

        public ChineseDrugMessage getChineseDrugs() { return chineseDrugs; }
    }
}
