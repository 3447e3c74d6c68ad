/*
 * Serializable payload tagged "TransferClinic", holding extra, text, id and content as public
 * strings that start null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

public class TransferClinicMessage implements Serializable {
    public String businessID = "TransferClinic";

    public String extra;
    public String text;
    public String id;
    public String content;
}
