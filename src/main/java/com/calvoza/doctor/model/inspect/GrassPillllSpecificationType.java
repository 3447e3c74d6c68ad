/*
 * Holds only the pill-size row's title, read through its getter.
 */
package com.calvoza.doctor.model.inspect;

/**
 * Radio row for pill size.
 */
public class GrassPillllSpecificationType {
    private String title;

    public String getTitle() { return title; }
}
