/*
 * Holds the choices offered when prescribing: pharmacy entries and fee classes, each pairing a
 * code with a display name. Both lists are null until filled.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Pharmacies and fee classes to choose from when prescribing.
 */
public class DrugRomBean {
    private List<DrugRoomListBean> drugRoomList;
    private List<CostFieldsBean> costFields;

    public List<DrugRoomListBean> getDrugRoomList() { return drugRoomList; }
    public List<CostFieldsBean> getCostFields() { return costFields; }

    /**
     * Passed between screens as fastjson text.
     */
    public static class DrugRoomListBean {
        private String romNo;
        private String name;

        public String getRomNo() { return romNo; }
        public void setRomNo(String romNo) { this.romNo = romNo; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /**
     * grassFlag marks the herbal fee class. Passed between screens as fastjson text.
     */
    public static class CostFieldsBean {
        private String costNo;
        private String name;
        private boolean grassFlag;

        public String getCostNo() { return costNo; }
        public void setCostNo(String costNo) { this.costNo = costNo; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        /**
         * A primitive, so a fee class whose JSON lacks the flag reads false.
         */
        public boolean getGrassFlag() { return grassFlag; }
        public void setGrassFlag(boolean grassFlag) { this.grassFlag = grassFlag; }
    }
}
