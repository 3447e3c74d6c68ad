/*
 * Holds the doctor's electronic signature URL, which is null until filled.
 */
package com.calvoza.doctor.model;

public class ElectronicSignatureBean {
    private String electronicSignatureUrl;

    public String getElectronicSignatureUrl() { return electronicSignatureUrl; }
}
