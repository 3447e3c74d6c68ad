/*
 * Describes one examination by a parent code and name, with its items in sonList. Every field has
 * a setter, so the whole tree can be written to fastjson text and read back.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * An examination with its items. Passed on as fastjson text.
 */
public class InspectTypeBean {
    private String parentCode;
    private String parentName;
    /**
     * checkRegion appears on both the examination and each item, and nothing here keeps the two in
     * step.
     */
    private String checkRegion;
    private List<SonListBean> sonList;

    public String getParentCode() { return parentCode; }
    public void setParentCode(String parentCode) { this.parentCode = parentCode; }
    public String getParentName() { return parentName; }
    public void setParentName(String parentName) { this.parentName = parentName; }
    public String getCheckRegion() { return checkRegion; }
    public void setCheckRegion(String checkRegion) { this.checkRegion = checkRegion; }
    public List<SonListBean> getSonList() { return sonList; }
    public void setSonList(List<SonListBean> sonList) { this.sonList = sonList; }

    public static class SonListBean {
        private String name;
        /**
         * price is text, so summing item prices needs parsing first.
         */
        private String price;
        private String checkRegion;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getCheckRegion() { return checkRegion; }
        public void setCheckRegion(String checkRegion) { this.checkRegion = checkRegion; }
    }
}
