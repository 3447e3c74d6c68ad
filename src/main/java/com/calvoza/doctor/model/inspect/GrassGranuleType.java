/*
 * Holds a radio row's title and the dictType whose dictionary entries are its options; only the
 * title has a getter.
 */
package com.calvoza.doctor.model.inspect;

/**
 * Radio row whose options are the dictionary dictType.
 */
public class GrassGranuleType {
    private String title;
    private String dictType;

    public GrassGranuleType(String title, String dictType) {
        this.title = title;
        this.dictType = dictType;
    }

    public String getTitle() { return title; }
}
