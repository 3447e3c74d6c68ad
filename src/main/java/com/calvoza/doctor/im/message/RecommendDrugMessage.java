/*
 * Reads a drug recommendation from the JSON payload; the drug list goes through Gson, which fills
 * DrugInfoListBean fields by matching JSON keys to field names.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * 推荐药品：说明文字和药品列表；click 表示患者能否点开药品。
 */
@MessageTag(value = "RecommendDrug", flag = 1)
public class RecommendDrugMessage extends JsonMessage {

	public RecommendDrugMessage(byte[] data) {
		super(data);
	}

	public String getContent() {
		return str("content");
	}

	/**
	 * Returned as text, so a boolean click sent as true reads "true".
	 */
	public String getClick() {
		return str("click");
	}

	public List<DrugInfoListBean> getDrugInfoList() {
		return list("drugInfoList", DrugInfoListBean.class);
	}

	/**
	 * Gson builds it through the implicit no-argument constructor; keys without a matching field
	 * are ignored, and missing keys leave fields null.
	 */
	public static class DrugInfoListBean {
		private String name;
		private String specification;
		private String price;
		private String image;

		public String getName() {
			return name;
		}

		public String getSpecification() {
			return specification;
		}

		public String getPrice() {
			return price;
		}

		public String getImage() {
			return image;
		}
	}
}
