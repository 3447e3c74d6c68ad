/*
 * Holds the title and hint of a usage row, exposed through getters only.
 */
package com.calvoza.doctor.model.inspect;

/**
 * Usage row with a title and a hint.
 */
public class GrassPackageType {
    private String title;
    private String hint;

    public String getTitle() { return title; }
    public String getHint() { return hint; }
}
