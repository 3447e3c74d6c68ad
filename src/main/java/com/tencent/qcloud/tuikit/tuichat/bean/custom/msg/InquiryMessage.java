/*
 * Carries an inquiry's patient details, text content, image list, optional renewal data and an
 * Extra with patient and consult ids, all read through getters. The three age parts never come
 * back empty: getAge, getPatientMonths and getPatientDays turn null or "" into "0". The other
 * getters return the raw field, null included.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import android.text.TextUtils;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.bean.RenewInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * A patient's inquiry, or a renewal request when renewInfo is set. Age, months and days are whole numbers as text, "0" when not given.
 */
public class InquiryMessage implements Serializable {
    public String businessID = "Inquiry";
    public String text;
    private String name;
    private String gender;
    private String age;
    private String patientMonths;
    private String patientDays;
    private String typeName;
    private String content;
    private List<String> images;
    private RenewInfoBean renewInfo;
    private Extra extra;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        // TextUtils.isEmpty is true for both null and "", so either gives "0"; a stored "3" stays
        // "3".
        return TextUtils.isEmpty(age) ? "0" : age;
    }

    public String getPatientMonths() {
        return TextUtils.isEmpty(patientMonths) ? "0" : patientMonths;
    }

    public String getPatientDays() {
        return TextUtils.isEmpty(patientDays) ? "0" : patientDays;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public RenewInfoBean getRenewInfo() {
        return renewInfo;
    }

    public Extra getExtra() {
        return extra;
    }

    /**
     * Ids that tie the inquiry to a patient and a consult; each is null until set.
     */
    public static class Extra implements Serializable {
        private String patientId;
        private String consultId;

        public String getPatientId() {
            return patientId;
        }

        public String getConsultId() {
            return consultId;
        }
    }
}
