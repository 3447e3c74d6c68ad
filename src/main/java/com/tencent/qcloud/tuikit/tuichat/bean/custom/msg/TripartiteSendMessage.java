/*
 * Carries only a businessID, defaulting to "TripartiteSend", and a public text field.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

/**
 * A three-party consult notice; only its text is shown.
 */
public class TripartiteSendMessage implements Serializable {
    public String businessID = "TripartiteSend";
    public String text;
}
