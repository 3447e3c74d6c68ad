/*
 * Holds only the businessID "UnifyReport" and a public text field.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

/**
 * A report notice; only its text is shown.
 */
public class UnifyReportMessage implements Serializable {
    public String businessID = "UnifyReport";
    public String text;
}
