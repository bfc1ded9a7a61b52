/*
 * Holds a list of user message settings as the body of a BaseBean subclass. Each entry has its own
 * ID, the ID of the config it refers to, the config name and an int status.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

import java.util.List;

public class UserMessageConfigList extends BaseBean {

	private List<BodyBean> body;

	public List<BodyBean> getBody() {
		return body;
	}

	public void setBody(List<BodyBean> body) {
		this.body = body;
	}

	public static class BodyBean {

		/**
		 * ID and ConfigID are separate values: ID identifies this entry, and ConfigID refers to
		 * the config it sets.
		 */
		private int ID;
		private int ConfigID;
		private String ConfigName;
		/**
		 * Status is a plain int, and no range is enforced here.
		 */
		private int Status;

		public int getID() {
			return ID;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public int getConfigID() {
			return ConfigID;
		}

		public void setConfigID(int ConfigID) {
			this.ConfigID = ConfigID;
		}

		public String getConfigName() {
			return ConfigName;
		}

		public void setConfigName(String ConfigName) {
			this.ConfigName = ConfigName;
		}

		public int getStatus() {
			return Status;
		}

		public void setStatus(int Status) {
			this.Status = Status;
		}
	}
}
