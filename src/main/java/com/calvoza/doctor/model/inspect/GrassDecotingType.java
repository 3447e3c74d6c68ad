package com.calvoza.doctor.model.inspect;

/**
 * Radio row for decoction.
 */
public class GrassDecotingType {
    private String title;

    public String getTitle() { return title; }
}
