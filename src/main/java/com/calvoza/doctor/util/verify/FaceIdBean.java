/*
 * Read-only holder for a parsed reply: code and msg at the top, and faceId, orderNo and nonce in a
 * nested result, all read through getters with no setters.
 */
package com.calvoza.doctor.util.verify;

/**
 * The face-verification order from "/api/base/face/getFaceid": code, msg and the ids the face service needs.
 */
public class FaceIdBean {
    private String code;
    private String msg;
    /**
     * Stays null when the reply has no result, so check it before reading the ids.
     */
    private FaceIdResult result;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public FaceIdResult getResult() { return result; }

    public static class FaceIdResult {
        private String faceId;
        private String orderNo;
        private String nonce;

        public String getFaceId() { return faceId; }
        public String getOrderNo() { return orderNo; }
        public String getNonce() { return nonce; }
    }
}
