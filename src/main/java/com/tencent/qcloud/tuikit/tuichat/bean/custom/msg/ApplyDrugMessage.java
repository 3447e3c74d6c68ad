/*
 * A serializable data object for one custom message payload. businessID and text are public. The
 * patient and request fields are private, with getters and no setters, so only reflection, as Gson
 * uses, or Java deserialization fills them.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's request for a prescription. Status values are text: "true"/"false", pregnancy "1"-"4".
 */
public class ApplyDrugMessage implements Serializable {
    /**
     * Gson keeps this initial value because the class has a no-argument constructor; a businessID
     * in the payload overwrites it.
     */
    public String businessID = "ApplyDrug";
    /**
     * Public and read directly; there is no getter.
     */
    public String text;
    private String name;
    private String gender;
    private String age;
    private String diseaseName;
    private String content;
    /**
     * Stays null unless the payload sets it, so check before iterating.
     */
    private List<String> images;
    /**
     * These status fields hold text exactly as received and are never parsed into booleans or
     * numbers, so compare them as strings.
     */
    private String liverFunctionStatus;
    private String renalFunctionStatus;
    private String pregnancyStatus;
    private String allergyFunctionStatus;
    private String allergyHistory;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getLiverFunctionStatus() {
        return liverFunctionStatus;
    }

    public String getRenalFunctionStatus() {
        return renalFunctionStatus;
    }

    public String getPregnancyStatus() {
        return pregnancyStatus;
    }

    public String getAllergyFunctionStatus() {
        return allergyFunctionStatus;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }
}
