/*
 * One dictionary entry as read from the dictionary list: id, name, value, the dictType it belongs
 * to and an extra attr string. The setters let fastjson fill the fields. The check flag is not
 * part of that data; screens set it to mark the chosen entry, and it starts as false.
 */
package com.calvoza.doctor.model.inspect;

/**
 * A dictionary entry (sys/dict/list). Parsed with fastjson; check is the local selection.
 */
public class DictBean {
    private int id;
    private String name;
    private String value;
    private String dictType;
    private String attr;
    /**
     * Starts false on every parsed entry, so a selection must be set again after each fresh parse.
     */
    private boolean check;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getDictType() { return dictType; }
    public void setDictType(String dictType) { this.dictType = dictType; }
    public String getAttr() { return attr; }
    public void setAttr(String attr) { this.attr = attr; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
