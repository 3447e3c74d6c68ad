/*
 * Carries one report card as an IM message content registered under the tag "UnifyReport", with
 * nine string fields. The same nine fields travel two ways: encode() and the byte[] constructor
 * turn them into and out of a UTF-8 JSON object, and writeToParcel and the Parcel constructor
 * (used through CREATOR) pass them by position through ParcelUtils. JSON keys match the field
 * names, and empty fields are dropped when encoding. The two parcel methods must keep the same
 * field order.
 */
package com.calvoza.doctor.im.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一的报告卡片消息
 */
@MessageTag(value = "UnifyReport",
            flag = 1)
public class UnifyReportMessage extends MessageContent {



    /**
     * All fields stay null until they are set or read from a payload; only getIsAssistant
     * substitutes a value for null.
     */
    private String reportId;
    private String icon;
    private String title;
    private String content;
    private String time;
    private String subType;
    private String type;
    private String isAssistant;
    private String extra;

    /**
     * Unlike the other getters, this one never returns null: null or empty becomes "", so callers
     * can compare the result directly.
     */
    public String getIsAssistant() {
        if(TextUtils.isEmpty(isAssistant)){
            return "";
        }
        return isAssistant;
    }

    public void setIsAssistant(String isAssistant) {
        this.isAssistant = isAssistant;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * Instances are built through the public byte[] and Parcel constructors.
     */
    private UnifyReportMessage() { }

    /**
     * Decodes a payload made by encode(). Errors are logged under "CustomeMessage" and not thrown,
     * so a payload that is not a JSON object leaves every field null.
     */
    public UnifyReportMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("CustomeMessage", "UnsupportedEncodingException ", e);
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is copied only when present, so an absent key leaves its field null rather
            // than "". optString turns non-string values into text, e.g. "type": 2 becomes "2".
            if (jsonObj.has("reportId"))
                setReportId(jsonObj.optString("reportId"));
            if (jsonObj.has("icon"))
                setIcon(jsonObj.optString("icon"));
            if (jsonObj.has("title"))
                setTitle(jsonObj.optString("title"));
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if(jsonObj.has("time"))
                setTime(jsonObj.optString("time"));
            if(jsonObj.has("subType"))
                setSubType(jsonObj.optString("subType"));
            if(jsonObj.has("type"))
                setType(jsonObj.optString("type"));
            if(jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));
            if(jsonObj.has("isAssistant"))
                setIsAssistant(jsonObj.optString("isAssistant"));
        } catch (JSONException e) {
            RLog.e("CustomeMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Builds a JSON object holding only the non-empty fields. Example: title "Blood test" and
     * content "" encode to {"title":"Blood test"}, and decoding that gives content null, not "". A
     * failing put is logged, the fields after it are skipped, and the partial object is still
     * encoded.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(reportId))
                jsonObj.put("reportId", reportId);
            if (!TextUtils.isEmpty(icon))
                jsonObj.put("icon", icon);
            if (!TextUtils.isEmpty(title))
                jsonObj.put("title", title);
            if (!TextUtils.isEmpty(content))
                jsonObj.put("content", content);
            if(!TextUtils.isEmpty(time))
                jsonObj.put("time",time);
            if(!TextUtils.isEmpty(subType))
                jsonObj.put("subType",subType);
            if(!TextUtils.isEmpty(type))
                jsonObj.put("type",type);
            if(!TextUtils.isEmpty(extra))
                jsonObj.put("extra",extra);
            if(!TextUtils.isEmpty(isAssistant))
                jsonObj.put("isAssistant",isAssistant);
        }catch (JSONException  e) {
            RLog.e("CustomeMessage", "JSONException " + e.getMessage());
        }

        try {
            // Returns null only when UTF-8 is unavailable, after logging the error.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("CustomeMessage", "UnsupportedEncodingException ", e);
        }
        return null;
    }


    /**
     * Reads the nine fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    public UnifyReportMessage(Parcel in) {
        reportId = ParcelUtils.readFromParcel(in);
        icon = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readFromParcel(in);
        subType = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        isAssistant = ParcelUtils.readFromParcel(in);

    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, reportId);
        ParcelUtils.writeToParcel(dest, icon);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, subType);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, isAssistant);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the Parcel constructor; newArray
     * only allocates an empty typed array.
     */
    public static final Creator<UnifyReportMessage> CREATOR = new Creator<UnifyReportMessage>() {
        @Override
        public UnifyReportMessage createFromParcel(Parcel source) {
            return new UnifyReportMessage(source);
        }
        @Override
        public UnifyReportMessage[] newArray(int size) {
            return new UnifyReportMessage[size];
        }
    };

}
