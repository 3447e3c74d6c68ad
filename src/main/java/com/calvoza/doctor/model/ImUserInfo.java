/*
 * Holds display and routing data for one chat participant: target and rc ids, name, avatar,
 * department, source, profession type and a user-to-user flag. getName and getAvatar return ""
 * instead of null or empty, so views can use them directly; the other getters return fields as
 * stored, possibly null.
 */
package com.calvoza.doctor.model;

import android.text.TextUtils;

/***
 *多条消息 拉同一个人的信息*
 */
public class ImUserInfo {
    private String targetId;
    private String name;
    private String avatar;
    private String deptName;
    /**
     * source is a bare int defaulting to 0; nothing in this class limits its values.
     */
    private int source;
    private String rcId;
    private String professionType;
    private boolean isUserToUser;



    public String getTargetId() {
        return targetId;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


    public String getName() {
        if (!TextUtils.isEmpty(name)){
            return name;
        }else {
            return "";
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same rule as getName: a null or empty avatar yields "", so a caller cannot tell a missing
     * avatar from an empty one.
     */
    public String getAvatar() {
        if (!TextUtils.isEmpty(avatar)){
            return avatar;
        }else {
            return "";
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRcId() {
        return rcId;
    }

    public void setRcId(String rcId) {
        this.rcId = rcId;
    }

    public boolean isUserToUser() {
        return isUserToUser;
    }

    public void setUserToUser(boolean userToUser) {
        isUserToUser = userToUser;
    }
}
