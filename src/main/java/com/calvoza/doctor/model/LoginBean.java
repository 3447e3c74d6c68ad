/*
 * Holds the login response: two tokens, the doctor's rc id and two Boolean flags. The flag getters
 * map null to false, so a response missing either flag reads as false rather than failing on
 * unboxing; the token fields have no such default.
 */
package com.calvoza.doctor.model;

public class LoginBean {

    private Boolean isCompileBasicInfo;
    private String rcToken;
    private String doctorRcId;
    private String token;
    private Boolean isAssistant;

    /**
     * The return type stays Boolean, but the value is never null.
     */
    public Boolean getAssistant() {
        return isAssistant == null ? false : isAssistant;
    }

    public void setAssistant(Boolean assistant) {
        isAssistant = assistant;
    }

    public Boolean getCompileBasicInfo() {
        return isCompileBasicInfo == null?false:isCompileBasicInfo;
    }

    public void setCompileBasicInfo(Boolean compileBasicInfo) {
        isCompileBasicInfo = compileBasicInfo;
    }

    public String getRcToken() {
        return rcToken;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }

    public String getDoctorRcId() {
        return doctorRcId;
    }

    public void setDoctorRcId(String doctorRcId) {
        this.doctorRcId = doctorRcId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
