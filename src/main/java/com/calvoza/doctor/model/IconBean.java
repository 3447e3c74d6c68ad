/*
 * Describes one menu entry by an int icon, a title and an alias, plus an id that only the setter
 * fills.
 */
package com.calvoza.doctor.model;

/**
 * An entry of an icon menu; alias tells the entries apart.
 */
public class IconBean {
    private int icon;
    private String title;
    private String alias;
    private String id;

    public IconBean() {
    }

    /**
     * Leaves id null; call setId afterwards if the entry needs one.
     */
    public IconBean(int icon, String title, String alias) {
        this.icon = icon;
        this.title = title;
        this.alias = alias;
    }

    public int getIcon() { return icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAlias() { return alias; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
