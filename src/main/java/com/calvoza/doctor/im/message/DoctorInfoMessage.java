/*
 * Carries a doctor's profile card as a custom io.rong chat message tagged "DoctorInfo", made of
 * twelve string fields. encode() and the byte[] constructor convert those fields to and from a
 * UTF-8 JSON object. writeToParcel and the Parcel constructor copy them through an Android Parcel.
 * The two Parcel methods must handle the fields in the same order, and the JSON keys written by
 * encode() must match the keys the byte[] constructor reads. Empty fields are dropped from the
 * JSON, so they decode as null.
 */
package com.calvoza.doctor.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type for the io.rong library, and the JSON keys used in
 * encode() and the byte[] constructor form its payload layout.
 */
@MessageTag(value = "DoctorInfo", flag = 1)
public class DoctorInfoMessage extends MessageContent {

	/**
	 * Every field is a plain String, including the two is- fields, so any flag value is kept as
	 * the exact text received.
	 */
	private String doctorId;
	private String name;
	private String avatar;
	private String deptName;
	private String hospitalName;
	private String technicalTitles;
	private String professionType;
	private String academicTitle;
	private String speciality;
	private String isProfessional;
	private String isAssistant;
	private String extra;

	private DoctorInfoMessage() {
	}

	/**
	 * Reads the twelve fields in exactly the order writeToParcel writes them; moving one read
	 * without the matching write shifts every later value into the wrong field.
	 */
	public DoctorInfoMessage(Parcel in) {
		doctorId = ParcelUtils.readFromParcel(in);
		name = ParcelUtils.readFromParcel(in);
		avatar = ParcelUtils.readFromParcel(in);
		deptName = ParcelUtils.readFromParcel(in);
		hospitalName = ParcelUtils.readFromParcel(in);
		technicalTitles = ParcelUtils.readFromParcel(in);
		professionType = ParcelUtils.readFromParcel(in);
		academicTitle = ParcelUtils.readFromParcel(in);
		speciality = ParcelUtils.readFromParcel(in);
		isProfessional = ParcelUtils.readFromParcel(in);
		isAssistant = ParcelUtils.readFromParcel(in);
		extra = ParcelUtils.readFromParcel(in);
	}

	/**
	 * Rebuilds a message from the bytes produced by encode(). A setter runs only for a key that is
	 * present, so an absent key leaves its field null. A non-string value such as the number 3 is
	 * stored as its text, "3".
	 */
	public DoctorInfoMessage(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			RLog.e("aaa DoctorInfoMessage", "UnsupportedEncodingException ", e);
		}
		// Malformed JSON throws here before any setter runs; the exception is only logged, and
		// every field stays null.
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			if (jsonObj.has("doctorId")) {
				setDoctorId(jsonObj.optString("doctorId"));
			}
			if (jsonObj.has("name")) {
				setName(jsonObj.optString("name"));
			}
			if (jsonObj.has("avatar")) {
				setAvatar(jsonObj.optString("avatar"));
			}
			if (jsonObj.has("deptName")) {
				setDeptName(jsonObj.optString("deptName"));
			}
			if (jsonObj.has("hospitalName")) {
				setHospitalName(jsonObj.optString("hospitalName"));
			}
			if (jsonObj.has("technicalTitles")) {
				setTechnicalTitles(jsonObj.optString("technicalTitles"));
			}
			if (jsonObj.has("professionType")) {
				setProfessionType(jsonObj.optString("professionType"));
			}
			if (jsonObj.has("academicTitle")) {
				setAcademicTitle(jsonObj.optString("academicTitle"));
			}
			if (jsonObj.has("speciality")) {
				setSpeciality(jsonObj.optString("speciality"));
			}
			if (jsonObj.has("isProfessional")) {
				setIsProfessional(jsonObj.optString("isProfessional"));
			}
			if (jsonObj.has("isAssistant")) {
				setIsAssistant(jsonObj.optString("isAssistant"));
			}
			if (jsonObj.has("extra")) {
				setExtra(jsonObj.optString("extra"));
			}
		} catch (JSONException e) {
			RLog.e("CustomeMessage", "JSONException " + e.getMessage());
		}
	}

	/**
	 * Returns "" instead of null when extra is null or empty. Only getIsAssistant follows the same
	 * rule; the other getters can return null.
	 */
	public String getExtra() {
		if (TextUtils.isEmpty(extra)) {
			return "";
		}
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getTechnicalTitles() {
		return technicalTitles;
	}

	public void setTechnicalTitles(String technicalTitles) {
		this.technicalTitles = technicalTitles;
	}

	public String getProfessionType() {
		return professionType;
	}

	public void setProfessionType(String professionType) {
		this.professionType = professionType;
	}

	public String getAcademicTitle() {
		return academicTitle;
	}

	public void setAcademicTitle(String academicTitle) {
		this.academicTitle = academicTitle;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getIsProfessional() {
		return isProfessional;
	}

	public void setIsProfessional(String isProfessional) {
		this.isProfessional = isProfessional;
	}

	/**
	 * Same empty-to-"" rule as getExtra.
	 */
	public String getIsAssistant() {
		if (TextUtils.isEmpty(isAssistant)) {
			return "";
		}
		return isAssistant;
	}

	public void setIsAssistant(String isAssistant) {
		this.isAssistant = isAssistant;
	}

	/**
	 * Writes only non-null, non-empty fields, so an empty value does not survive a round trip. For
	 * example, a name of "" is left out here and comes back as null from the byte[] constructor.
	 */
	@Override
	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();
		try {
			if (!TextUtils.isEmpty(doctorId)) {
				jsonObj.put("doctorId", doctorId);
			}
			if (!TextUtils.isEmpty(name)) {
				jsonObj.put("name", name);
			}
			if (!TextUtils.isEmpty(avatar)) {
				jsonObj.put("avatar", avatar);
			}
			if (!TextUtils.isEmpty(deptName)) {
				jsonObj.put("deptName", deptName);
			}
			if (!TextUtils.isEmpty(hospitalName)) {
				jsonObj.put("hospitalName", hospitalName);
			}
			if (!TextUtils.isEmpty(technicalTitles)) {
				jsonObj.put("technicalTitles", technicalTitles);
			}
			if (!TextUtils.isEmpty(professionType)) {
				jsonObj.put("professionType", professionType);
			}
			if (!TextUtils.isEmpty(academicTitle)) {
				jsonObj.put("academicTitle", academicTitle);
			}
			if (!TextUtils.isEmpty(speciality)) {
				jsonObj.put("speciality", speciality);
			}
			if (!TextUtils.isEmpty(isProfessional)) {
				jsonObj.put("isProfessional", isProfessional);
			}
			if (!TextUtils.isEmpty(isAssistant)) {
				jsonObj.put("isAssistant", isAssistant);
			}
			if (!TextUtils.isEmpty(extra)) {
				jsonObj.put("extra", extra);
			}

		} catch (JSONException e) {
			// A JSONException is only logged; whatever keys were already put are still encoded
			// below.
			RLog.e("CustomeMessage", "JSONException " + e.getMessage());
		}
		try {
			// Null is returned only when UTF-8 is reported as unsupported.
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			RLog.e("CustomeMessage", "UnsupportedEncodingException ", e);
		}
		return null;
	}

	/**
	 * The field order must stay identical to the Parcel constructor; flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, doctorId);
		ParcelUtils.writeToParcel(dest, name);
		ParcelUtils.writeToParcel(dest, avatar);
		ParcelUtils.writeToParcel(dest, deptName);
		ParcelUtils.writeToParcel(dest, hospitalName);
		ParcelUtils.writeToParcel(dest, technicalTitles);
		ParcelUtils.writeToParcel(dest, professionType);
		ParcelUtils.writeToParcel(dest, academicTitle);
		ParcelUtils.writeToParcel(dest, speciality);
		ParcelUtils.writeToParcel(dest, isProfessional);
		ParcelUtils.writeToParcel(dest, isAssistant);
		ParcelUtils.writeToParcel(dest, extra);
	}

	/**
	 * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<DoctorInfoMessage> CREATOR = new Parcelable.Creator<DoctorInfoMessage>() {
		@Override
		public DoctorInfoMessage createFromParcel(Parcel source) {
			return new DoctorInfoMessage(source);
		}

		@Override
		public DoctorInfoMessage[] newArray(int size) {
			return new DoctorInfoMessage[size];
		}
	};

	/**
	 * 0 declares that the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
