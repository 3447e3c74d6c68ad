/*
 * Holds two read-only strings, the jump type and the URL to open, both null when missing.
 */
package com.calvoza.doctor.model;

/**
 * Content of a push message that opens a page.
 */
public class MiPushBean {
    private String jumpType;
    private String jumpUrl;

    public String getJumpType() { return jumpType; }
    public String getJumpUrl() { return jumpUrl; }
}
