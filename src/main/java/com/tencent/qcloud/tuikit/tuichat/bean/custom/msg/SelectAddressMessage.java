/*
 * Serializable payload with text and content strings, tagged by businessID "SelectAddress".
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

public class SelectAddressMessage implements Serializable {
    public String businessID = "SelectAddress";
    public String text;
    public String content;
}
