/*
 * Parcelable holder for a renewal request's drug name, drug days, online prescription text and a
 * list of prescription strings, with plain getters and setters. The Parcel constructor and
 * writeToParcel pass the four fields in one fixed order, and CREATOR rebuilds beans from that
 * stream.
 */
package com.calvoza.doctor.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RenewInfoBean implements Parcelable {

    /**
     * 用药天数
     */
    private String drugDay;

    public String getOnlinePrescription() {
        return onlinePrescription;
    }

    public void setOnlinePrescription(String onlinePrescription) {
        this.onlinePrescription = onlinePrescription;
    }

    public List<String> getPrescriptionList() {
        return prescriptionList;
    }

    public void setPrescriptionList(List<String> prescriptionList) {
        this.prescriptionList = prescriptionList;
    }

    /**
     * 在线上传处方
     */
    private String onlinePrescription;

    /**
     *  处方列表
     */

    private List<String> prescriptionList;

    /**
     * 药品名称
     */
    private String drugName;

    public String getDrugDay() {
        return drugDay;
    }

    public void setDrugDay(String drugDay) {
        this.drugDay = drugDay;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }


    public RenewInfoBean() {
    }

    /**
     * Reads drugName, drugDay, onlinePrescription, then the list. This matches writeToParcel, not
     * the order the fields are declared in, so both methods must change together.
     */
    protected RenewInfoBean(Parcel in) {
        drugName = in.readString();
        drugDay = in.readString();
        onlinePrescription = in.readString();
        // A null list written by writeStringList comes back as null, not as an empty list.
        prescriptionList = in.createStringArrayList();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(drugName);
        dest.writeString(drugDay);
        dest.writeString(onlinePrescription);
        dest.writeStringList(prescriptionList);
    }

    /**
     * Used by the framework to rebuild beans through the protected Parcel constructor.
     */
    public static final Creator<RenewInfoBean> CREATOR = new Creator<RenewInfoBean>() {
        @Override
        public RenewInfoBean createFromParcel(Parcel in) {
            return new RenewInfoBean(in);
        }

        @Override
        public RenewInfoBean[] newArray(int size) {
            return new RenewInfoBean[size];
        }
    };
}
