/*
 * Holds an order's source, type, item descriptions, item count and total. The count and the amount
 * are strings, returned unparsed.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;
import java.util.List;

/**
 * An examination (inspectType "1") or test order: source "2" is the doctor's order, else the patient's purchase.
 */
public class InspectMessage implements Serializable {
    public String businessID = "Inspect";
    public String text;
    private String source;
    private String inspectType;
    private List<String> inspectInfo;
    /**
     * Count and amount are text, so a caller that needs numbers has to parse them.
     */
    private String itemCount;
    private String totalAmount;

    public String getSource() {
        return source;
    }

    public String getInspectType() {
        return inspectType;
    }

    public List<String> getInspectInfo() {
        return inspectInfo;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
