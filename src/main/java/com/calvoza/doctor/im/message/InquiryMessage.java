/*
 * Carries a patient inquiry as a custom io.rong chat message tagged "Inquiry". It holds name, age,
 * gender, a list of image strings, free text and several other string fields. encode() and the
 * byte[] constructor convert these to and from a UTF-8 JSON object. writeToParcel and the Parcel
 * constructor copy them through an Android Parcel in one fixed order that both must share. Empty
 * values are left out of the JSON, and the age, month and day getters fill that gap with "0".
 */
package com.calvoza.doctor.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lib.utils.DataUtil;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "Inquiry", flag = 1)
public class InquiryMessage extends MessageContent {
	private String name;
	private String age;
	private String gender;
    /**
     * The only list field. It is parcelled with ParcelUtils' list methods and sent in the JSON as
     * an array of strings.
     */
    private List<String> images;
	private String content;
	private String typeName;
	private String renewInfo;
	private String extra;
	private String patientMonths;
	private String patientDays;

	private InquiryMessage() {
	}

	/**
	 * Mirrors the writeToParcel order, with images fourth, between gender and content, on both
	 * sides.
	 */
	public InquiryMessage(Parcel in) {
		name = ParcelUtils.readFromParcel(in);
		age = ParcelUtils.readFromParcel(in);
		gender = ParcelUtils.readFromParcel(in);
		images = ParcelUtils.readListFromParcel(in, String.class);
		content = ParcelUtils.readFromParcel(in);
		typeName = ParcelUtils.readFromParcel(in);
		renewInfo = ParcelUtils.readFromParcel(in);
		extra = ParcelUtils.readFromParcel(in);
		patientMonths = ParcelUtils.readFromParcel(in);
		patientDays = ParcelUtils.readFromParcel(in);
	}

	/**
	 * Only keys present in the JSON are applied, and absent keys leave their fields null.
	 * Malformed JSON is logged and leaves every field null.
	 */
	public InquiryMessage(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			RLog.e("CustomeMessage", "UnsupportedEncodingException ", e);
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if (jsonObj.has("name")) {
				setName(jsonObj.optString("name"));
			}
			if (jsonObj.has("age")) {
				setAge(jsonObj.optString("age"));
			}
			if (jsonObj.has("gender")) {
				setGender(jsonObj.optString("gender"));
			}

			if (jsonObj.has("content")) {
				setContent(jsonObj.optString("content"));
			}
			if (jsonObj.has("typeName")) {
				setTypeName(jsonObj.optString("typeName"));
			}
            // Each element is turned into a string with optString, so the array ["a", 5] becomes
            // the list "a", "5".
            if (jsonObj.has("images")) {
                JSONArray imgs = jsonObj.optJSONArray("images");
                List<String> tempList = new ArrayList<>();
                for (int n = 0; n < imgs.length(); n++) {
                    tempList.add(imgs.optString(n));
                }
                setImages(tempList);
            }
			if (jsonObj.has("renewInfo")) {
				setRenewInfo(jsonObj.optString("renewInfo"));
			}
			if (jsonObj.has("extra")) {
				setExtra(jsonObj.optString("extra"));
			}
			if (jsonObj.has("patientMonths")) {
				setPatientMonths(jsonObj.optString("patientMonths"));
			}
			if (jsonObj.has("patientDays")) {
				setPatientDays(jsonObj.optString("patientDays"));
			}

		} catch (JSONException e) {
			RLog.e("CustomeMessage", "JSONException " + e.getMessage());
		}
	}

	/**
	 * Returns "0" for a null or empty value, so the result is never null or empty. getPatientDays
	 * and getAge follow the same rule.
	 */
	public String getPatientMonths() {
		if (TextUtils.isEmpty(patientMonths)) {
			return "0";
		}
		return patientMonths;
	}

	public void setPatientMonths(String patientMonths) {
		this.patientMonths = patientMonths;
	}

	public String getPatientDays() {
		if (TextUtils.isEmpty(patientDays)) {
			return "0";
		}
		return patientDays;
	}

	public void setPatientDays(String patientDays) {
		this.patientDays = patientDays;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * An age of "" is left out by encode(), decodes to null, and is read back here as "0".
	 */
	public String getAge() {
		if (TextUtils.isEmpty(age)) {
			return "0";
		}
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Returns null when the list was never set, for example when the decoded JSON had no "images"
	 * key.
	 */
	public List<String> getImages() {
		return images;
	}


	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRenewInfo() {
		return renewInfo;
	}

	public void setRenewInfo(String renewInfo) {
		this.renewInfo = renewInfo;
	}

	/**
	 * Skips null or empty strings. Keys are put in a different order from the parcel, which does
	 * not matter because the JSON is read back by key.
	 */
	@Override
	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();
		try {
			if (!TextUtils.isEmpty(name)) {
				jsonObj.put("name", name);
			}
			if (!TextUtils.isEmpty(age)) {
				jsonObj.put("age", age);
			}
			if (!TextUtils.isEmpty(gender)) {
				jsonObj.put("gender", gender);
			}
			// images is written only when DataUtil.idNotNull accepts the list; its elements are
			// copied as-is and in list order.
			if (DataUtil.idNotNull(images)) {
                JSONArray arr = new JSONArray();
                for (String item : images) {
                    arr.put(item);
                }
				jsonObj.put("images", arr);
			}
			if (!TextUtils.isEmpty(content)) {
				jsonObj.put("content", content);
			}
			if (!TextUtils.isEmpty(typeName)) {
				jsonObj.put("typeName", typeName);
			}
			if (!TextUtils.isEmpty(renewInfo)) {
				jsonObj.put("renewInfo", renewInfo);
			}
			if (!TextUtils.isEmpty(extra)) {
				jsonObj.put("extra", extra);
			}
			if (!TextUtils.isEmpty(patientDays)) {
				jsonObj.put("patientDays", patientDays);
			}
			if (!TextUtils.isEmpty(patientMonths)) {
				jsonObj.put("patientMonths", patientMonths);
			}
		} catch (JSONException e) {
			// A JSONException is only logged, and the partly filled object is still encoded below.
			RLog.e("CustomeMessage", "JSONException " + e.getMessage());
		}
		try {
			// Null comes back only when UTF-8 is reported as unsupported.
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			RLog.e("CustomeMessage", "UnsupportedEncodingException ", e);
		}
		return null;
	}

	/**
	 * The order here must stay identical to the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, name);
		ParcelUtils.writeToParcel(dest, age);
		ParcelUtils.writeToParcel(dest, gender);
        ParcelUtils.writeToParcel(dest, images);
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, typeName);
		ParcelUtils.writeToParcel(dest, renewInfo);
		ParcelUtils.writeToParcel(dest, extra);
		ParcelUtils.writeToParcel(dest, patientMonths);
		ParcelUtils.writeToParcel(dest, patientDays);
	}

	/**
	 * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<InquiryMessage> CREATOR = new Parcelable.Creator<InquiryMessage>() {
		@Override
		public InquiryMessage createFromParcel(Parcel source) {
			return new InquiryMessage(source);
		}

		@Override
		public InquiryMessage[] newArray(int size) {
			return new InquiryMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
