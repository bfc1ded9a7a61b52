/*
 * Holds the result of submitting an SOS record; ID is an int, so it reads 0 when no value was ever
 * assigned.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

/**
 * 提交求救信息的结果, body.ID 为求救记录ID
 */
public class SubmitSosInfoBean extends BaseBean {

	private BodyBean body;

	public BodyBean getBody() {
		return body;
	}

	public static class BodyBean {
		private int ID;

		public int getID() {
			return ID;
		}
	}
}
