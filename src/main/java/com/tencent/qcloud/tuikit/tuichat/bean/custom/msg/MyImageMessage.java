/*
 * Serializable payload tagged "MyImage"; the transient mThumUri is skipped by Java serialization,
 * so it reads null after deserializing.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import android.net.Uri;

import java.io.Serializable;

public class MyImageMessage implements Serializable {
    public String businessID = "MyImage";
    public String text;
    public transient Uri mThumUri;
    public String mBase64;
    boolean mIsFull;
    public boolean mUpLoadExp = false;
}
