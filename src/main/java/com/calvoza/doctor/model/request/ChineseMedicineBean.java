/*
 * Collects what one Chinese medicine prescription request holds: a consult id, a prescription id,
 * the chosen drug room and its cost fields, and the medicine list. It also holds usage details,
 * two diagnoses, notes, a decoction flag and a template save flag. The constructor fills the first
 * five values. The rest start null, or false for the decoction flag, and are filled through
 * setters.
 */
package com.calvoza.doctor.model.request;

import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.model.MedicinalUsageBean;

import java.util.List;

public class ChineseMedicineBean {

    private String consultId;
    private String clinicalDiagnosis;
    private int prescriptionId;
    private String symptomDiagnosis;
    private DrugRomBean.DrugRoomListBean roomListBean;
    private DrugRomBean.CostFieldsBean costFieldsBean;
    /**
     * Starts as false rather than null, so getDecoction returns a value even if setDecoction is
     * never called; the setter can still store null.
     */
    private Boolean isDecoction = false;
    private MedicinalUsageBean chineseMedicinalUsage;
    private List<MedicinalBean.Medicine> mMedicinalBeanList;
    /**
     * Not set by the constructor, so it reads null until setSaveModelFlag is called, and unboxing
     * it directly would then throw.
     */
    private Boolean saveModelFlag;//保存模板的标记位   true  保存   false：不保存
    private String notes;

    /**
     * prescriptionId is an int, so it can't be absent. The list and both drug room beans are
     * stored by reference, not copied.
     */
    public ChineseMedicineBean(String consultId, int prescriptionId, DrugRomBean.DrugRoomListBean roomListBean, DrugRomBean.CostFieldsBean costFieldsBean, List<MedicinalBean.Medicine> mMedicinalBeanList) {
        this.consultId = consultId;
        this.prescriptionId = prescriptionId;
        this.roomListBean = roomListBean;
        this.costFieldsBean = costFieldsBean;
        this.mMedicinalBeanList = mMedicinalBeanList;

    }


    /**
     * The isDecoction field is reached through getDecoction and setDecoction, without the is
     * prefix.
     */
    public Boolean getDecoction() {
        return isDecoction;
    }

    public void setDecoction(Boolean decoction) {
        isDecoction = decoction;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public int getPrescriptionId() {
        return prescriptionId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPrescriptionId(int prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public DrugRomBean.DrugRoomListBean getRoomListBean() {
        return roomListBean;
    }

    public void setRoomListBean(DrugRomBean.DrugRoomListBean roomListBean) {
        this.roomListBean = roomListBean;
    }

    public DrugRomBean.CostFieldsBean getCostFieldsBean() {
        return costFieldsBean;
    }

    public void setCostFieldsBean(DrugRomBean.CostFieldsBean costFieldsBean) {
        this.costFieldsBean = costFieldsBean;
    }

    public List<MedicinalBean.Medicine> getmMedicinalBeanList() {
        return mMedicinalBeanList;
    }

    public void setmMedicinalBeanList(List<MedicinalBean.Medicine> mMedicinalBeanList) {
        this.mMedicinalBeanList = mMedicinalBeanList;
    }

    public MedicinalUsageBean getChineseMedicinalUsage() {
        return chineseMedicinalUsage;
    }

    public void setChineseMedicinalUsage(MedicinalUsageBean chineseMedicinalUsage) {
        this.chineseMedicinalUsage = chineseMedicinalUsage;
    }

    public Boolean getSaveModelFlag() {
        return saveModelFlag;
    }

    public void setSaveModelFlag(Boolean saveModelFlag) {
        this.saveModelFlag = saveModelFlag;
    }

    public String getSymptomDiagnosis() {
        return symptomDiagnosis;
    }

    public void setSymptomDiagnosis(String symptomDiagnosis) {
        this.symptomDiagnosis = symptomDiagnosis;
    }

    public String getClinicalDiagnosis() {
        return clinicalDiagnosis;
    }

    public void setClinicalDiagnosis(String clinicalDiagnosis) {
        this.clinicalDiagnosis = clinicalDiagnosis;
    }
}
