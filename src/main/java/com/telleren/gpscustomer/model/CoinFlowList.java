/*
 * Holds a list of coin-change entries as the body of a BaseBean subclass. Each entry records a
 * before value, a change value, an after value, text content, a creation time and a type, with no
 * logic beyond plain accessors.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

import java.util.List;

public class CoinFlowList extends BaseBean {

	/**
	 * Stays null until setBody is called.
	 */
	private List<BodyBean> body;

	public List<BodyBean> getBody() {
		return body;
	}

	public void setBody(List<BodyBean> body) {
		this.body = body;
	}

	public static class BodyBean {
		/**
		 * ChangeAfter is a String while ChangeBefore and ChangeValue are ints. Any arithmetic that
		 * compares it with the other two must parse it first.
		 */
		private String ChangeAfter;
		private int ChangeBefore;
		private int ChangeValue;
		private String Content;
		private String CreateTime;
		private int ID;
		/**
		 * Type is free text and is not checked against any fixed set here.
		 */
		private String Type;

		public String getChangeAfter() {
			return ChangeAfter;
		}

		public void setChangeAfter(String ChangeAfter) {
			this.ChangeAfter = ChangeAfter;
		}

		public int getChangeBefore() {
			return ChangeBefore;
		}

		public void setChangeBefore(int ChangeBefore) {
			this.ChangeBefore = ChangeBefore;
		}

		public int getChangeValue() {
			return ChangeValue;
		}

		public void setChangeValue(int ChangeValue) {
			this.ChangeValue = ChangeValue;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String Content) {
			this.Content = Content;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public int getID() {
			return ID;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public String getType() {
			return Type;
		}

		public void setType(String Type) {
			this.Type = Type;
		}
	}
}
