package com.lib.module;

import java.io.Serializable;

/**
 * One contact of the phone's address book, sent to the server as {name, mobile}.
 */
public class PhoneBean implements Serializable {
    private String name;
    private String mobile;

    public PhoneBean(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }
}
