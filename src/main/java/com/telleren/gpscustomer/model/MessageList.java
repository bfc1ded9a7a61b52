/*
 * Holds a page of messages as the body of a BaseBean subclass. The body pairs a total count with a
 * list of entries. Each entry adds two selection flags, IsSelect and IsShowSelect, to the message
 * fields. getCreateTime passes the stored time through DateUtils on every read instead of
 * returning it as stored.
 */
package com.telleren.gpscustomer.model;

import android.databinding.BaseObservable;

import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.util.DateUtils;

import java.util.List;

public class MessageList extends BaseBean {

	/**
	 * Stays null until setBody is called.
	 */
	private BodyBean body;

	public BodyBean getBody() {
		return body;
	}

	public void setBody(BodyBean body) {
		this.body = body;
	}

	public static class BodyBean {

		/**
		 * total is stored separately from list, so nothing here keeps it equal to list.size().
		 */
		private int total;
		private List<ListBean> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		/**
		 * Extends BaseObservable for data binding. Its setters store values without raising change
		 * notifications.
		 */
		public static class ListBean extends BaseObservable {

			private int ID;
			private String MessageType;
			private String MessageTitle;
			private String CreateTime;
			private String Content;
			/**
			 * IsRead is held as a String, so callers compare its text rather than testing a
			 * boolean.
			 */
			private String IsRead;
			/**
			 * Starts false and changes only through setSelect, one entry at a time.
			 */
			private boolean IsSelect;
			/**
			 * 是否显示全选
			 */
			private boolean IsShowSelect;

			/**
			 * The accessors drop the Is prefix, so data binding refers to this property as
			 * showSelect. The same applies to isSelect, which binding exposes as select.
			 */
			public boolean isShowSelect() {
				return IsShowSelect;
			}

			public void setShowSelect(boolean showSelect) {
				IsShowSelect = showSelect;
			}

			public boolean isSelect() {
				return IsSelect;
			}

			public void setSelect(boolean select) {
				IsSelect = select;
			}

			public int getID() {
				return ID;
			}

			public void setID(int ID) {
				this.ID = ID;
			}

			public String getMessageType() {
				return MessageType;
			}

			public void setMessageType(String MessageType) {
				this.MessageType = MessageType;
			}

			public String getCreateTime() {
				// Returns DateUtils.formatDateTimeMinutes applied to the stored text, not the
				// value setCreateTime stored. Its result for null or malformed input is whatever
				// that helper returns.
				return DateUtils.formatDateTimeMinutes(CreateTime);
			}

			public void setCreateTime(String CreateTime) {
				this.CreateTime = CreateTime;
			}

			public String getContent() {
				return Content;
			}

			public void setContent(String Content) {
				this.Content = Content;
			}

			public String getIsRead() {
				return IsRead;
			}

			public void setIsRead(String IsRead) {
				this.IsRead = IsRead;
			}

			public String getMessageTitle() {
				return MessageTitle;
			}

			public void setMessageTitle(String MessageTitle) {
				this.MessageTitle = MessageTitle;
			}


		}
	}
}
