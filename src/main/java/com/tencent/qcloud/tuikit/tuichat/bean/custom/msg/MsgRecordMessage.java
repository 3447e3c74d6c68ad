/*
 * Holds a record type and the id of an earlier consult, both as text, with getters and no other
 * behaviour.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

/**
 * A link to an earlier consult's record; recordType "1" is an assistant's.
 */
public class MsgRecordMessage implements Serializable {
    public String businessID = "MsgRecord";
    public String text;
    private String recordType;
    private String preConsultId;

    public String getRecordType() {
        return recordType;
    }

    public String getPreConsultId() {
        return preConsultId;
    }
}
