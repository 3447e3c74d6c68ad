/*
 * Serializable payload whose businessID starts as "CYVideo"; its other public string fields start
 * null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

public class CYVideoMessage implements Serializable {
    public String businessID = "CYVideo";
    public String text;
    public String click;
    public String requestId;
    public String content;
}
