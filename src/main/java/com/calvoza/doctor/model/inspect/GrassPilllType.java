/*
 * Holds a radio row's title, a type key and its own list of DictBean options. The list is created
 * with the object, so getList never returns null and callers fill it in place.
 */
package com.calvoza.doctor.model.inspect;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio row with its own option list.
 */
public class GrassPilllType {
    private String title;
    private String type;
    private List<DictBean> list = new ArrayList<>();

    public GrassPilllType(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() { return title; }
    public String getType() { return type; }
    public List<DictBean> getList() { return list; }
}
