/*
 * Static getters and setters over SPManager storage for the doctor's hospital, an admin flag, an
 * electronic-signature flag and the signer's name, ID card number and mobile number. Every
 * accessor is static and reads or writes straight through SPManager, so the object from
 * getInstance holds no state and is not needed to use them.
 */
package com.calvoza.doctor.manager;

import com.lib.utils.SPManager;

public class AppPreferenceManager {
    private static AppPreferenceManager sQDPreferenceManager;

    private static String HOSPITAL = "doctor_hospital";
    private static String ADMIN = "plan_admin";
    private static String Signature = "electronicSignature";
    private static String signName = "signName";
    private static String signCard = "signCard";
    private static String signMobile = "signMobile";

    private AppPreferenceManager() {

    }

    public final static AppPreferenceManager getInstance() {
        // Created without locking; the class has no instance fields, so two instances would behave
        // the same.
        if (sQDPreferenceManager == null) {
            sQDPreferenceManager = new AppPreferenceManager();
        }
        return sQDPreferenceManager;
    }

    public static String getHospital() {
        return SPManager.sGetString(HOSPITAL);
    }

    public static void setHospital(String hospital) {
        SPManager.sPutString(HOSPITAL, hospital);
    }

    public static boolean getAdmin() {
        // Reads false when no admin value has ever been stored.
        return SPManager.sGetBoolean(ADMIN, false);
    }

    public static void setAdmin(boolean isAmin) {
        SPManager.sPutBoolean(ADMIN, isAmin);
    }

    public static boolean getSignature() {
        // The stored key is the Signature constant with "1" appended; setSignature uses the same
        // suffix, so the two must change together.
        return SPManager.sGetBoolean(Signature + "1");
    }

    public static void setSignature(boolean signature) {
        SPManager.sPutBoolean(Signature + "1", signature);
    }

    //签名的身份证
    public static String getSignCard() {
        return SPManager.sGetString(signCard);
    }

    public static void setSignCard(String card) {
        SPManager.sPutString(signCard, card);
    }

    public static String getSignName() {
        return SPManager.sGetString(signName);
    }

    public static void setSignName(String name) {
        SPManager.sPutString(signName, name);
    }

    public static String getSignMobile() {
        return SPManager.sGetString(signMobile);
    }

    public static void setSignMobile(String mobile) {
        SPManager.sPutString(signMobile, mobile);
    }
}
