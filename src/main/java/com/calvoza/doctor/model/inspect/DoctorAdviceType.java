/*
 * Holds a row title and the hint shown while its value is empty; both are set only in the
 * constructor and can't be changed.
 */
package com.calvoza.doctor.model.inspect;

/**
 * Usage row with a title and the hint of its empty value.
 */
public class DoctorAdviceType {
    private String title;
    private String hint;

    public DoctorAdviceType(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    public String getTitle() { return title; }
    public String getHint() { return hint; }
}
