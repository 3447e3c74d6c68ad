/*
 * Plain mutable record that holds one consultation's ids and a flag for whether an address was
 * sent. It has no logic beyond getters, setters and a debug string.
 */
package com.calvoza.doctor.db.model;

public class ConsultEntity {
    private String consult_id; //问诊单id

    private String doctor_id; //医生信息

    private String patient_id; //患者

    /**
     * The accessors follow the JavaBean boolean pattern, so the getter is isSendAddress() and the
     * setter is setSendAddress(), not setIsSendAddress().
     */
    private boolean isSendAddress;//是否有发送地址

    public String getConsult_id() {
        return consult_id;
    }

    public void setConsult_id(String consult_id) {
        this.consult_id = consult_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public boolean isSendAddress() {
        return isSendAddress;
    }

    public void setSendAddress(boolean sendAddress) {
        isSendAddress = sendAddress;
    }

    @Override
    public String toString() {
        // The output starts with ConsultDbInfo rather than ConsultEntity. String fields are quoted
        // and the flag is not, and null ids print as null.
        return "ConsultDbInfo{" +
                "consult_id='" + consult_id + '\'' +
                ", doctor_id='" + doctor_id + '\'' +
                ", patient_id='" + patient_id + '\'' +
                ", isSendAddress=" + isSendAddress +
                '}';
    }
}
