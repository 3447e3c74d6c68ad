/*
 * The latest version's number, name, description, download path and force flag, all read-only.
 */
package com.calvoza.doctor.model;

/**
 * Latest app version (sysVersion/start).
 */
public class VersionInfoBean {
    private String version;
    private String appName;
    private String description;
    private String downloadPath;
    /**
     * A primitive boolean, so it reads as false when the response omits it.
     */
    private boolean forceUpdate;

    public String getVersion() { return version; }
    public String getAppName() { return appName; }
    public String getDescription() { return description; }
    public String getDownloadPath() { return downloadPath; }
    public boolean isForceUpdate() { return forceUpdate; }
}
