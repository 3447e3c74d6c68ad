/*
 * Holds a recommendation: a text content, a list of drugs and a click value, all read through
 * getters. Each list entry is a DrugInfoListBean with a name, specification, price and image.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;
import java.util.List;

/**
 * Drugs recommended to a patient.
 */
public class RecommendDrugMessage implements Serializable {
    public String businessID = "RecommendDrug";
    public String text;
    private String content;
    private List<DrugInfoListBean> drugInfoList;
    private String click;

    public String getContent() {
        return content;
    }

    public List<DrugInfoListBean> getDrugInfoList() {
        return drugInfoList;
    }

    public String getClick() {
        return click;
    }

    /**
     * One drug entry. Price and image are plain strings like the rest, and none of them is checked
     * here.
     */
    public static class DrugInfoListBean implements Serializable {
        private String name;
        private String specification;
        private String price;
        private String image;

        public String getName() {
            return name;
        }

        public String getSpecification() {
            return specification;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }
    }
}
