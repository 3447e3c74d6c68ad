/*
 * Carries a form of inspection items as a custom io.rong chat message tagged "Inspectform"; the
 * class is marked deprecated. The items are split into four lists of InspectBean. encode() writes
 * each list as a JSON array of objects with name, type, price and projectType, and the byte[]
 * constructor reads those arrays back into new InspectBean instances. The Parcel constructor and
 * writeToParcel copy the four lists through an Android Parcel in one shared order. Output from
 * encode() that contains the "deptInspectList" key passes the decoder's key check.
 */
package com.calvoza.doctor.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoza.doctor.im.model.InspectBean;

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

@MessageTag(value = "Inspectform", flag = 1)
@Deprecated
public class InspectFormMessage extends MessageContent {

	/**
	 * All four lists are decoded, encoded and parcelled in the same order: department, laboratory,
	 * medical-technician, other.
	 */
	private List<InspectBean> deptInspectList;// 科室
	private List<InspectBean> laboratoryInspectList;// 化验
	private List<InspectBean> medicalTechnicianInspectList;// 医技
	private List<InspectBean> otherInspectList;// 其他

	private InspectFormMessage() {
	}

	/**
	 * Reads the four lists in the order writeToParcel writes them, rebuilding each entry as an
	 * InspectBean.
	 */
	public InspectFormMessage(Parcel in) {
		deptInspectList = ParcelUtils.readListFromParcel(in, InspectBean.class);
		laboratoryInspectList = ParcelUtils.readListFromParcel(in, InspectBean.class);
		medicalTechnicianInspectList = ParcelUtils.readListFromParcel(in, InspectBean.class);
		otherInspectList = ParcelUtils.readListFromParcel(in, InspectBean.class);
	}

	/**
	 * Once the key check below passes, a list whose key is missing still becomes an empty list,
	 * because its loop stops at once when optJSONArray returns null. For example,
	 * {"deptInspectList":[]} gives four empty lists.
	 */
	public InspectFormMessage(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			RLog.e("CustomeMessage", "UnsupportedEncodingException ", e);
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// All four lists are read only when the payload has the key "inspectList" or
			// "deptInspectList". Without either, every list stays null.
			if (jsonObj.has("inspectList") || jsonObj.has("deptInspectList")) {

				JSONArray dept = jsonObj.optJSONArray("deptInspectList");
				List<InspectBean> temp = new ArrayList<>();
				for (int i = 0; dept != null && i < dept.length(); i++) {
					// getJSONObject throws when an element is not an object. The catch below logs
					// it, lists already assigned are kept, and the list being built and all later
					// lists stay null.
					JSONObject item = dept.getJSONObject(i);
					// optString returns "" for a missing key, so an element {} yields a bean with
					// four empty strings.
					String name = item.optString("name");
					String type = item.optString("type");
					String projectType = item.optString("projectType");
					String price = item.optString("price");
					InspectBean bean = new InspectBean();
					bean.setName(name);
					bean.setType(type);
					bean.setPrice(price);
					bean.setProjectType(projectType);
					temp.add(bean);
				}
				setDeptInspectList(temp);
				// The next three blocks repeat the same mapping for the laboratory,
				// medical-technician and other arrays.
				JSONArray lab = jsonObj.optJSONArray("laboratoryInspectList");
				List<InspectBean> labtemp = new ArrayList<>();
				for (int i = 0; lab != null && i < lab.length(); i++) {
					JSONObject item = lab.getJSONObject(i);
					String name = item.optString("name");
					String type = item.optString("type");
					String projectType = item.optString("projectType");
					String price = item.optString("price");
					InspectBean bean = new InspectBean();
					bean.setName(name);
					bean.setType(type);
					bean.setPrice(price);
					bean.setProjectType(projectType);
					labtemp.add(bean);
				}
				setLaboratoryInspectList(labtemp);

				JSONArray med = jsonObj.optJSONArray("medicalTechnicianInspectList");
				List<InspectBean> medtemp = new ArrayList<>();
				for (int i = 0; med != null && i < med.length(); i++) {
					JSONObject item = med.getJSONObject(i);
					String name = item.optString("name");
					String type = item.optString("type");
					String projectType = item.optString("projectType");
					String price = item.optString("price");
					InspectBean bean = new InspectBean();
					bean.setName(name);
					bean.setType(type);
					bean.setPrice(price);
					bean.setProjectType(projectType);
					medtemp.add(bean);
				}
				setMedicalTechnicianInspectList(medtemp);

				JSONArray other = jsonObj.optJSONArray("otherInspectList");
				List<InspectBean> otherList = new ArrayList<>();
				for (int i = 0; other != null && i < other.length(); i++) {
					JSONObject item = other.getJSONObject(i);
					String name = item.optString("name");
					String type = item.optString("type");
					String projectType = item.optString("projectType");
					String price = item.optString("price");
					InspectBean bean = new InspectBean();
					bean.setName(name);
					bean.setType(type);
					bean.setPrice(price);
					bean.setProjectType(projectType);
					otherList.add(bean);
				}
				setOtherInspectList(otherList);
			}

		} catch (JSONException e) {
			RLog.e("CustomeMessage", "JSONException " + e.getMessage());
		}
	}

	public List<InspectBean> getDeptInspectList() {
		return deptInspectList;
	}

	public void setDeptInspectList(List<InspectBean> deptInspectList) {
		this.deptInspectList = deptInspectList;
	}

	public List<InspectBean> getLaboratoryInspectList() {
		return laboratoryInspectList;
	}

	public void setLaboratoryInspectList(List<InspectBean> laboratoryInspectList) {
		this.laboratoryInspectList = laboratoryInspectList;
	}

	public List<InspectBean> getMedicalTechnicianInspectList() {
		return medicalTechnicianInspectList;
	}

	public void setMedicalTechnicianInspectList(List<InspectBean> medicalTechnicianInspectList) {
		this.medicalTechnicianInspectList = medicalTechnicianInspectList;
	}

	public List<InspectBean> getOtherInspectList() {
		return otherInspectList;
	}

	public void setOtherInspectList(List<InspectBean> otherInspectList) {
		this.otherInspectList = otherInspectList;
	}

	/**
	 * Always puts all four keys unless an exception intervenes. Each key holds an array of objects
	 * with one entry per bean, in list order; an empty list gives [].
	 */
	@Override
	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();
		try {

			JSONArray arr1 = new JSONArray();
			for (InspectBean item : deptInspectList) {
				// If a getter returns null, put leaves that key out, and the decoder later reads
				// the missing key as "" through optString.
				arr1.put(new JSONObject().put("name", item.getName()).put("type", item.getType()).put("price", item.getPrice()).put("projectType", item.getProjectType()));
			}
			jsonObj.put("deptInspectList", arr1);
			JSONArray arr2 = new JSONArray();
			for (InspectBean item : laboratoryInspectList) {
				arr2.put(new JSONObject().put("name", item.getName()).put("type", item.getType()).put("price", item.getPrice()).put("projectType", item.getProjectType()));
			}
			jsonObj.put("laboratoryInspectList", arr2);
			JSONArray arr3 = new JSONArray();
			for (InspectBean item : medicalTechnicianInspectList) {
				arr3.put(new JSONObject().put("name", item.getName()).put("type", item.getType()).put("price", item.getPrice()).put("projectType", item.getProjectType()));
			}
			jsonObj.put("medicalTechnicianInspectList", arr3);

			JSONArray arr4 = new JSONArray();
			// A null otherInspectList is written as an empty array, so decoding gives an empty
			// list back rather than null.
			if (otherInspectList != null) {
				for (InspectBean item : otherInspectList) {
					arr4.put(new JSONObject().put("name", item.getName()).put("type", item.getType()).put("price", item.getPrice()).put("projectType", item.getProjectType()));
				}
			}
			jsonObj.put("otherInspectList", arr4);

		} catch (JSONException e) {
			// A JSONException is only logged, and the keys already put are still encoded below.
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
	 * Same order as the Parcel constructor: department, laboratory, medical-technician, other.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, deptInspectList);
		ParcelUtils.writeToParcel(dest, laboratoryInspectList);
		ParcelUtils.writeToParcel(dest, medicalTechnicianInspectList);
		ParcelUtils.writeToParcel(dest, otherInspectList);
	}

	/**
	 * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<InspectFormMessage> CREATOR = new Parcelable.Creator<InspectFormMessage>() {
		@Override
		public InspectFormMessage createFromParcel(Parcel source) {
			return new InspectFormMessage(source);
		}

		@Override
		public InspectFormMessage[] newArray(int size) {
			return new InspectFormMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
