package com.calvoza.doctor.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检查检验单里的一项：名称、类型、价格、项目类型（1 单项，其他复合）。
 */
public class InspectBean implements Parcelable {
    private String name;
    private String type;
    private String price;
    private String projectType;

    public InspectBean() {
    }

    protected InspectBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        price = in.readString();
        projectType = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(price);
        dest.writeString(projectType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InspectBean> CREATOR = new Creator<InspectBean>() {
        @Override
        public InspectBean createFromParcel(Parcel in) {
            return new InspectBean(in);
        }

        @Override
        public InspectBean[] newArray(int size) {
            return new InspectBean[size];
        }
    };
}
