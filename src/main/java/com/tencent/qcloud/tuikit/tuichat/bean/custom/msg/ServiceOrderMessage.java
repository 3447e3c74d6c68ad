/*
 * Serializable payload with content and text strings, tagged by businessID "ServiceOrder".
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

public class ServiceOrderMessage implements Serializable {

    public String businessID = "ServiceOrder";

    public String content;
    public String text;
}
