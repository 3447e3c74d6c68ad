/*
 * Holds a reservation's type, time and amount paid, all as strings; nothing here parses or checks
 * them.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

/**
 * An online reservation.
 */
public class OnlineReserveMessage implements Serializable {
    public String businessID = "OnlineReserve";
    public String text;
    private String type;
    private String reserveTime;
    private String payAmount;

    public String getType() {
        return type;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
