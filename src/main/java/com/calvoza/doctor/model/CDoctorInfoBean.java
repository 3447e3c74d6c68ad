/*
 * Holds one doctor chosen for a group consult, with plain getters and setters so it can be written
 * to JSON text and read back field by field.
 */
package com.calvoza.doctor.model;

/**
 * A doctor picked for a group consult, kept as JSON in preferences.
 */
public class CDoctorInfoBean {
    /**
     * The only identifier the bean carries; equals is not overridden, so matching two picks means
     * comparing this field.
     */
    private String targetId;
    private String name;
    private String avatar;
    private String deptName;
    private String technicalTitles;

    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getTechnicalTitles() { return technicalTitles; }
    public void setTechnicalTitles(String technicalTitles) { this.technicalTitles = technicalTitles; }
}
