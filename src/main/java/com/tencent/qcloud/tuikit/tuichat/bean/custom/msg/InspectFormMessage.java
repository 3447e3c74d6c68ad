/*
 * Groups inspection items into four lists by kind, each read through its own getter and null when
 * not set. Every item is an InspectBean whose name, price and project type are all text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;
import java.util.List;

/**
 * An inspection form: department, laboratory, medical-technician and other items. projectType "1" is a single item.
 */
public class InspectFormMessage implements Serializable {
    public String businessID = "Inspectform";
    public String text;
    private List<InspectBean> deptInspectList;
    private List<InspectBean> laboratoryInspectList;
    private List<InspectBean> medicalTechnicianInspectList;
    private List<InspectBean> otherInspectList;

    public List<InspectBean> getDeptInspectList() {
        return deptInspectList;
    }

    public List<InspectBean> getLaboratoryInspectList() {
        return laboratoryInspectList;
    }

    public List<InspectBean> getMedicalTechnicianInspectList() {
        return medicalTechnicianInspectList;
    }

    public List<InspectBean> getOtherInspectList() {
        return otherInspectList;
    }

    /**
     * All three values are kept as strings, price included, and each getter returns exactly what
     * is stored.
     */
    public static class InspectBean implements Serializable {
        private String name;
        private String price;
        private String projectType;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectType() {
            return projectType;
        }
    }
}
