/*
 * Holds a follow-up request: type, patient name, gender, age, disease, free content and images,
 * plus liver, renal, pregnancy and allergy status and allergy history. Every value is a string, or
 * a list, returned as stored. Unlike InquiryMessage, getAge here returns a null or empty age
 * unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;
import java.util.List;

/**
 * A follow-up visit request; typeName "复诊开方" asks for a prescription.
 */
public class ReexamineMessage implements Serializable {
    public String businessID = "Reexamine";
    public String text;
    private String typeName;
    private String name;
    private String gender;
    private String age;
    private String disease;
    private String content;
    private List<String> images;
    /**
     * Health-status answers are kept as free text; nothing in this class limits their values.
     */
    private String liverFunctionStatus;
    private String renalFunctionStatus;
    private String pregnancyStatus;
    private String allergyFunctionStatus;
    private String allergyHistory;

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getDisease() {
        return disease;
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
