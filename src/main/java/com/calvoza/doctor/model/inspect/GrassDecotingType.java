/*
 * Holds a decoction row's title and the dictType whose dictionary entries are its options; only
 * the title has a getter.
 */
package com.calvoza.doctor.model.inspect;

/**
 * Radio row for decoction; options are the dictionary dictType.
 */
public class GrassDecotingType {
    private String title;
    private String dictType;

    public GrassDecotingType(String title, String dictType) {
        this.title = title;
        this.dictType = dictType;
    }

    public String getTitle() { return title; }
}
