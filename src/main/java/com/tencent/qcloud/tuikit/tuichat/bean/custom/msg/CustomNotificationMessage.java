/*
 * Serializable payload for a notification message, tagged by a businessID that starts as
 * "CustomizeInfoNtf", with an id, text, content, a list of pattern strings and a nested Extra of
 * flags and identifiers. Fields are public and some also have accessors: content has only a getter
 * and text has neither, so those two are filled through the public fields.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;
import java.util.List;

public class CustomNotificationMessage implements Serializable {

    /**
     * TAG is static, so it is shared by all instances and is not part of the serialized state.
     */
    public static final String TAG = "CustomNotificationMessage";
    /**
     * Set per instance at construction; being public and non-final, it can be overwritten when
     * fields are filled in.
     */
    public String businessID = "CustomizeInfoNtf";
    public String id;
    public String text;
    public String content;
    /**
     * Stays null until assigned, so callers must check it before reading any Extra value.
     */
    public Extra extra;
    /**
     * The setter keeps the caller's list reference, not a copy.
     */
    public List<String> patternMessageList;

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public List<String> getPatternMessageList() {
        return patternMessageList;
    }

    public void setPatternMessageList(List<String> patternMessageList) {
        this.patternMessageList = patternMessageList;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Extra is an inner, non-static class, so creating one with new needs an enclosing
     * CustomNotificationMessage instance, and serializing an Extra also serializes that enclosing
     * message through the hidden outer reference.
     */
    public class Extra implements Serializable {
        private String popType;
        /**
         * The int fields click, refresh, consultId, reportId and includeSender default to 0 when
         * never set, so 0 cannot be told apart from a missing value; the String fields default to
         * null instead.
         */
        private int click;
        private String clickType;
        private int refresh;
        private int consultId;
        private int reportId;
        private int includeSender;
        private String doctorMobile;
        /**
         * Defaults to false; read through isIsNew and written through setIsNew, which
         * bean-property tools both map to a property named isNew.
         */
        private boolean isNew;
        private String plateform;

        public String getPopType() {
            return popType;
        }

        public void setPopType(String popType) {
            this.popType = popType;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public String getClickType() {
            return clickType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        public int getRefresh() {
            return refresh;
        }

        public void setRefresh(int refresh) {
            this.refresh = refresh;
        }

        public int getConsultId() {
            return consultId;
        }

        public void setConsultId(int consultId) {
            this.consultId = consultId;
        }

        public int getReportId() {
            return reportId;
        }

        public void setReportId(int reportId) {
            this.reportId = reportId;
        }

        public int getIncludeSender() {
            return includeSender;
        }

        public void setIncludeSender(int includeSender) {
            this.includeSender = includeSender;
        }

        public String getDoctorMobile() {
            return doctorMobile;
        }

        public void setDoctorMobile(String doctorMobile) {
            this.doctorMobile = doctorMobile;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean aNew) {
            isNew = aNew;
        }

        public String getPlateform() {
            return plateform;
        }

        public void setPlateform(String plateform) {
            this.plateform = plateform;
        }
    }
}
