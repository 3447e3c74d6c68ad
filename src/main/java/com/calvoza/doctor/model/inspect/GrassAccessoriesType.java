/*
 * Wraps one title string, with a package-private field and a public getter and setter.
 */
package com.calvoza.doctor.model.inspect;

public class GrassAccessoriesType {

    /**
     * title : 辅料
     */

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
