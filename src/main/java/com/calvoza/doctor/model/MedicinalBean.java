/*
 * Plain data holders for a prescription and its medicine entries. A MedicinalBean carries a
 * prescription id, an item type and a list of Medicine rows. Each Medicine holds naming, pricing,
 * stock, code and usage fields, with one getter and one setter per field. No method computes
 * anything or checks a value: every accessor reads or writes a single field, so validation and
 * numeric parsing are left to callers. The outer prescriptionId and itemType are separate fields
 * from those inside each Medicine, and nothing here keeps them in step.
 */
package com.calvoza.doctor.model;

import java.util.List;

public class MedicinalBean {

    /**
     * Defaults to 0 until set. Each Medicine has its own prescriptionId, and setPrescriptionId
     * here does not touch those.
     */
    private int prescriptionId;
    private int itemType;
    /**
     * Null until setInfos is called. The getter returns the same list reference that was stored,
     * so changes made through either reference are visible through the bean.
     */
    private List<Medicine> infos;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns null when setInfos was never called, so check for null before iterating.
     */
    public List<Medicine> getInfos() {
        return infos;
    }

    /**
     * Stores the list reference itself; passing null clears it.
     */
    public void setInfos(List<Medicine> infos) {
        this.infos = infos;
    }

    public int getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(int prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    /**
     * A static nested class, so a Medicine can be created without an enclosing MedicinalBean and
     * holds no reference to one.
     */
    public static class Medicine {

        /**
         * A boxed Boolean initialised to false, so getSelect returns false on a fresh object
         * rather than null. setSelect accepts null and stores it; after that getSelect returns
         * null, and unboxing that value into a boolean throws NullPointerException.
         */
        private Boolean isSelect = false;
        private String name;
        private String itemName;
        private String dosage;
        /**
         * Kept as text like the other amount fields (dosage, count, drugDose, checkPrice), so a
         * value such as "12.50" must be parsed before any arithmetic. Null until set.
         */
        private String price;
        /**
         * The int fields (itemType, prescriptionId, type, stock, locationCode) default to 0, so a
         * stored 0 cannot be told apart from a value that was never set.
         */
        private int itemType;
        private String drugNo;
        private String pinyinNo;
        private String unit;
        private String checkName;
        private String checkPrice;
        private String taboo;
        private String checkRegion;
        private String drugRomName;
        private String drugRomNo;
        private String costName;
        private String costNo;
        private int prescriptionId;

        private int type;
        private String drugDose;
        private String drugDoseUnit;
        /**
         * count is held as text, whereas stock is an int. Converting count with Integer.parseInt
         * throws NumberFormatException on null or non-numeric text.
         */
        private String count;
        private String drugDuration;
        private String drugAdminRouteName;
        private String drugUsingFreq;
        private String useDrugReminder;
        private String doctorAdvice;

        private String decoctingMethod;
        /**
         * isSkinTest is a String, not a boolean, so its getter is getIsSkinTest and it returns
         * whatever text was set.
         */
        private String isSkinTest;
        private int stock;
        private String inventoryCode;
        private String dosageCode;
        private String dosageUnit;
        private String drugUsingFreqCode;
        private String drugUsingFreqNumber;
        private String drugAdminRouteCode;
        private String itemCode;
        /**
         * locationCode is an int while inventoryCode, dosageCode and itemCode are Strings, so it
         * defaults to 0 and toString prints it without quotes.
         */
        private int locationCode;

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * The accessor pair is named select rather than isSelect, so tools that find properties by
         * accessor name see a property called select, while the field itself is isSelect.
         */
        public Boolean getSelect() {
            return isSelect;
        }

        /**
         * Stores the argument exactly as given, including null.
         */
        public void setSelect(Boolean select) {
            isSelect = select;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDoctorAdvice() {
            return doctorAdvice;
        }

        public void setDoctorAdvice(String doctorAdvice) {
            this.doctorAdvice = doctorAdvice;
        }

        public String getDrugAdminRouteName() {
            return drugAdminRouteName;
        }

        public void setDrugAdminRouteName(String drugAdminRouteName) {
            this.drugAdminRouteName = drugAdminRouteName;
        }

        public String getDrugDose() {
            return drugDose;
        }

        public void setDrugDose(String drugDose) {
            this.drugDose = drugDose;
        }

        public String getDrugDoseUnit() {
            return drugDoseUnit;
        }

        public void setDrugDoseUnit(String drugDoseUnit) {
            this.drugDoseUnit = drugDoseUnit;
        }

        public String getDrugDuration() {
            return drugDuration;
        }

        public void setDrugDuration(String drugDuration) {
            this.drugDuration = drugDuration;
        }

        public String getDrugUsingFreq() {
            return drugUsingFreq;
        }

        public void setDrugUsingFreq(String drugUsingFreq) {
            this.drugUsingFreq = drugUsingFreq;
        }

        public String getUseDrugReminder() {
            return useDrugReminder;
        }

        public void setUseDrugReminder(String useDrugReminder) {
            this.useDrugReminder = useDrugReminder;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getDrugNo() {
            return drugNo;
        }

        public void setDrugNo(String drugNo) {
            this.drugNo = drugNo;
        }

        public String getPinyinNo() {
            return pinyinNo;
        }

        public void setPinyinNo(String pinyinNo) {
            this.pinyinNo = pinyinNo;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCheckName() {
            return checkName;
        }

        public void setCheckName(String checkName) {
            this.checkName = checkName;
        }

        public String getCheckPrice() {
            return checkPrice;
        }

        public void setCheckPrice(String checkPrice) {
            this.checkPrice = checkPrice;
        }

        public String getTaboo() {
            return taboo;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }

        public String getCheckRegion() {
            return checkRegion;
        }

        public void setCheckRegion(String checkRegion) {
            this.checkRegion = checkRegion;
        }

        public String getDrugRomName() {
            return drugRomName;
        }

        public void setDrugRomName(String drugRomName) {
            this.drugRomName = drugRomName;
        }

        public String getDrugRomNo() {
            return drugRomNo;
        }

        public void setDrugRomNo(String drugRomNo) {
            this.drugRomNo = drugRomNo;
        }

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public String getCostNo() {
            return costNo;
        }

        public void setCostNo(String costNo) {
            this.costNo = costNo;
        }

        public int getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(int prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public String getIsSkinTest() {
            return isSkinTest;
        }

        public void setIsSkinTest(String isSkinTest) {
            this.isSkinTest = isSkinTest;
        }

        public String getInventoryCode() {
            return inventoryCode;
        }

        public void setInventoryCode(String inventoryCode) {
            this.inventoryCode = inventoryCode;
        }

        public String getDosageCode() {
            return dosageCode;
        }

        public void setDosageCode(String dosageCode) {
            this.dosageCode = dosageCode;
        }

        public String getDosageUnit() {
            return dosageUnit;
        }

        public void setDosageUnit(String dosageUnit) {
            this.dosageUnit = dosageUnit;
        }

        public String getDrugUsingFreqCode() {
            return drugUsingFreqCode;
        }

        public void setDrugUsingFreqCode(String drugUsingFreqCode) {
            this.drugUsingFreqCode = drugUsingFreqCode;
        }

        public String getDrugUsingFreqNumber() {
            return drugUsingFreqNumber;
        }

        public void setDrugUsingFreqNumber(String drugUsingFreqNumber) {
            this.drugUsingFreqNumber = drugUsingFreqNumber;
        }

        public String getDrugAdminRouteCode() {
            return drugAdminRouteCode;
        }

        public void setDrugAdminRouteCode(String drugAdminRouteCode) {
            this.drugAdminRouteCode = drugAdminRouteCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public int getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(int locationCode) {
            this.locationCode = locationCode;
        }

        public String getDecoctingMethod() {
            return decoctingMethod;
        }

        public void setDecoctingMethod(String decoctingMethod) {
            this.decoctingMethod = decoctingMethod;
        }

        /**
         * Prints all 38 fields in an order that differs from the declaration order. String fields
         * are wrapped in single quotes and print as 'null' when unset; numbers and the Boolean are
         * not quoted. Example: a fresh Medicine with only name set to "A" prints starting with
         * "Medicine{drugNo='null', name='A', dosage='null'" and ending with "isSelect=false,
         * stock=0, decoctingMethod='null'}".
         */
        @Override
        public String toString() {
            return "Medicine{" +
                    "drugNo='" + drugNo + '\'' +
                    ", name='" + name + '\'' +
                    ", dosage='" + dosage + '\'' +
                    ", pinyinNo='" + pinyinNo + '\'' +
                    ", price='" + price + '\'' +
                    ", unit='" + unit + '\'' +
                    ", type=" + type +
                    ", drugDose='" + drugDose + '\'' +
                    ", drugDoseUnit='" + drugDoseUnit + '\'' +
                    ", count='" + count + '\'' +
                    ", drugDuration='" + drugDuration + '\'' +
                    ", drugAdminRouteName='" + drugAdminRouteName + '\'' +
                    ", drugUsingFreq='" + drugUsingFreq + '\'' +
                    ", useDrugReminder='" + useDrugReminder + '\'' +
                    ", doctorAdvice='" + doctorAdvice + '\'' +
                    ", taboo='" + taboo + '\'' +
                    ", checkRegion='" + checkRegion + '\'' +
                    ", itemType=" + itemType +
                    ", checkName='" + checkName + '\'' +
                    ", checkPrice='" + checkPrice + '\'' +
                    ", drugRomName='" + drugRomName + '\'' +
                    ", drugRomNo='" + drugRomNo + '\'' +
                    ", costName='" + costName + '\'' +
                    ", costNo='" + costNo + '\'' +
                    ", prescriptionId=" + prescriptionId +
                    ", isSkinTest='" + isSkinTest + '\'' +
                    ", inventoryCode='" + inventoryCode + '\'' +
                    ", dosageCode='" + dosageCode + '\'' +
                    ", dosageUnit='" + dosageUnit + '\'' +
                    ", drugUsingFreqCode='" + drugUsingFreqCode + '\'' +
                    ", drugUsingFreqNumber='" + drugUsingFreqNumber + '\'' +
                    ", drugAdminRouteCode='" + drugAdminRouteCode + '\'' +
                    ", itemName='" + itemName + '\'' +
                    ", itemCode='" + itemCode + '\'' +
                    ", locationCode=" + locationCode +
                    ", isSelect=" + isSelect +
                    ", stock=" + stock +
                    ", decoctingMethod='" + decoctingMethod + '\'' +
                    '}';
        }
    }
}
