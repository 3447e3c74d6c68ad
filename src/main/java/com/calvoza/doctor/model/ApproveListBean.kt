/*
 * Holds one page of approval entries and their PageBean paginator. Each entry keeps its western
 * medicine as a JSON string in westernMedicineMessage. getWesternList turns that string into
 * WesternDrug objects through GsonUtils each time it is called.
 */
package com.calvoza.doctor.model

import com.lib.utils.CommonUtil
import com.lib.utils.GsonUtils

class ApproveListBean {
    /**
     * Anyone can read this, but only this class can assign it, and it stays null until set.
     */
    var list : List<ApparoveBean>? = null
        private set
    /**
     * Paging data, with the same private setter and null default as list.
     */
    var paginator : PageBean? = null
        private set

    /**
     * One approval entry. Every field is a non-null String except prescriptionStatus, an Int and
     * the only var, so a caller can change an entry's status in place.
     */
    class ApparoveBean
        (
            val prescriptionNo: String,
            val chineseDrugMessage: String,
            val clinicalDiagnosis: String,
            val decoctionFlag: String,
            val descriptionIllness: String,
            val diagnose: String,
            val doctorName: String,
            val drugRomName: String,
            val handlingOpinions: String,
            val medicName: String,
            val medicTime: String,
            val patientAge: String,
            val patientName: String,
            var prescriptionStatus: Int,
            val prescriptionId: String,
            val signPdfUrl: String,
            val symptomDiagnosis: String,
            val westernMedicineMessage: String,
            val createTime: String
    ) {

        // Parses anew on every call and returns a new list; the result is not kept on the entry.
        fun getWesternList(): List<WesternDrug>{
            // Text that CommonUtil.isNullString flags skips parsing and yields an empty ArrayList.
            if (CommonUtil.isNullString(this.westernMedicineMessage)) {
                return ArrayList()
            } else {
                // WesternDrug::class.java tells the parser which type to build for each element.
                val wests = GsonUtils.gson2ObjectList<WesternDrug>(this.westernMedicineMessage, WesternDrug::class.java)
                return wests
            }
        }

        // Quotes each String field but not the numeric prescriptionStatus.
        override fun toString(): String {
            return "ApparoveBean(" +
                    "chineseDrugMessage='$chineseDrugMessage', " +
                    "clinicalDiagnosis='$clinicalDiagnosis', " +
                    "decoctionFlag='$decoctionFlag', " +
                    "descriptionIllness='$descriptionIllness', " +
                    "diagnose='$diagnose', " +
                    "doctorName='$doctorName', " +
                    "drugRomName='$drugRomName', " +
                    "handlingOpinions='$handlingOpinions', " +
                    "medicName='$medicName', " +
                    "medicTime='$medicTime', " +
                    "patientAge='$patientAge', " +
                    "patientName='$patientName', " +
                    "prescriptionStatus=$prescriptionStatus, " +
                    "prescriptionId='$prescriptionId', " +
                    "signPdfUrl='$signPdfUrl', " +
                    "symptomDiagnosis='$symptomDiagnosis', " +
                    "westernMedicineMessage='$westernMedicineMessage'" +
                    ")"
        }
    }

    /**
     * One western drug line parsed from westernMedicineMessage; drugTime is typed Any.
     */
    class WesternDrug(
            val count: Int,
            val decoctingMethod: String,
            val doctorAdvice: String,
            val dosage: String,
            val dosageCode: String,
            val dosageUnit: String,
            val drugAdminRouteCode: String,
            val drugAdminRouteName: String,
            val drugDose: Int,
            val drugDoseUnit: String,
            val drugDuration: Int,
            val drugId: Int,
            val drugNo: String,
            val drugTime: Any,
            val drugUsingFreq: String,
            val drugUsingFreqCode: String,
            val drugUsingFreqNumber: String,
            val inventoryCode: String,
            val isSkinTest: Int,
            val itemCode: String,
            val itemName: String,
            val locationCode: String,
            val name: String,
            val price: String,
            val specifications: String,
            val type: Int,
            val useDrugReminder: String
    )
}
