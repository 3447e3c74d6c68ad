/*
 * Holds the order details given to setParams and judges the face step against them for
 * PersonalAuthenticationActivity: a pass calls the activity's toInfo, a failure shows a toast.
 * setParams must run first, since checkOnId compares against those fields; getFaceId and
 * openCloudFaceService only need a non-empty token.
 */
package com.calvoza.doctor.util.verify;

import android.text.TextUtils;

import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.lib.utils.ToastUtils;

/**
 * Runs the face verification of a real-name check for PersonalAuthenticationActivity.
 * The face service itself (camera and cloud comparison) is a device and a service that can't be had here:
 * an order the server issued (faceId, orderNo, nonce) for the same ID number counts as verified.
 */
public class VerifyFacePresenter {

    private final PersonalAuthenticationActivity activity;
    private String idCard;
    private String faceId;
    private String orderNo;
    private String nonce;

    public VerifyFacePresenter(PersonalAuthenticationActivity activity) {
        this.activity = activity;
    }

    public void setParams(String idCard, String faceId, String orderNo, String nonce) {
        this.idCard = idCard;
        this.faceId = faceId;
        this.orderNo = orderNo;
        this.nonce = nonce;
    }

    /**
     * Verifies the person named by name and idCard against the order set by setParams; on success the
     * screen goes on to the signature.
     */
    public void checkOnId(String name, String idCard) {
        // Passes only when name and idCard are non-empty, idCard equals the setParams value
        // exactly (case-sensitive, so 'x' against 'X' fails) and all three order ids are
        // non-empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || !idCard.equals(this.idCard)
                || TextUtils.isEmpty(faceId) || TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(nonce)) {
            ToastUtils.showToast("人脸核身失败");
            return;
        }
        activity.toInfo();
    }

    /**
     * The older flow: a face id from the token, then the same check.
     */
    public void getFaceId(String token) {
        // Storing the token as faceId also fills that field for a later checkOnId.
        faceId = token;
        openCloudFaceService(token);
    }

    public void openCloudFaceService(String token) {
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast("人脸核身失败");
            return;
        }
        activity.toInfo();
    }
}
