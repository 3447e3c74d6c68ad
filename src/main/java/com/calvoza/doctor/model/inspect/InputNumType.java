/*
 * Holds a number row's title, its unit text in title2 and the type key naming which value it sets.
 * All three are given to the constructor and never change.
 */
package com.calvoza.doctor.model.inspect;

/**
 * Number row: title, unit text (title2) and the key of the value it sets.
 */
public class InputNumType {
    private String title;
    private String title2;
    private String type;

    public InputNumType(String title, String title2, String type) {
        this.title = title;
        this.title2 = title2;
        this.type = type;
    }

    public String getTitle() { return title; }
    public String getTitle2() { return title2; }
    public String getType() { return type; }
}
