/*
 * Holds a consultation summary: consult id, description, check advice, verify advice and doctor
 * advice, all strings.
 */
package com.calvoza.doctor.model.request;

public class WriteSummarizeBean {

    private String consultId;
    private String consultDescription;
    private String checkAdvice;
    private String verifyAdvice;
    private String doctorAdvice;

    /**
     * All five arguments are strings in field order, so a wrong order compiles without warning,
     * and none is checked for null or empty.
     */
    public WriteSummarizeBean(String consultId, String consultDescription, String checkAdvice, String verifyAdvice, String doctorAdvice) {
        this.consultId = consultId;
        this.consultDescription = consultDescription;
        this.checkAdvice = checkAdvice;
        this.verifyAdvice = verifyAdvice;
        this.doctorAdvice = doctorAdvice;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public String getConsultDescription() {
        return consultDescription;
    }

    public void setConsultDescription(String consultDescription) {
        this.consultDescription = consultDescription;
    }


    public String getCheckAdvice() {
        return checkAdvice;
    }

    public void setCheckAdvice(String checkAdvice) {
        this.checkAdvice = checkAdvice;
    }

    public String getVerifyAdvice() {
        return verifyAdvice;
    }

    public void setVerifyAdvice(String verifyAdvice) {
        this.verifyAdvice = verifyAdvice;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }
}
