/*
 * Carries one AD record as the body of a BaseBean subclass, and lets that record move between
 * Android components as a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order (ID, ADName, BigThumb, EndTime, Link, SortCode, DisplayTime, Content). CREATOR
 * is the hook Android uses to rebuild one record, or an empty array of them, from a Parcel.
 */
package com.telleren.gpscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telleren.appbase.model.BaseBean;

public class ADList extends BaseBean {

	private BodyBean body;

	public BodyBean getBody() {
		return body;
	}

	public void setBody(BodyBean body) {
		this.body = body;
	}

	/**
	 * Implements Parcelable so a record can go into an Intent or Bundle. The public no-argument
	 * constructor remains for code that fills the bean through its setters.
	 */
	public static class BodyBean implements Parcelable{

		private String ADName;
		private String BigThumb;
		private String Content;
		private String DisplayTime;
		private String EndTime;
		private int ID;
		private String Link;
		private String SortCode;

		public BodyBean() {
		}

		public String getADName() {
			return ADName;
		}

		public void setADName(String ADName) {
			this.ADName = ADName;
		}

		public String getBigThumb() {
			return BigThumb;
		}

		public void setBigThumb(String BigThumb) {
			this.BigThumb = BigThumb;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String Content) {
			this.Content = Content;
		}

		public String getDisplayTime() {
			return DisplayTime;
		}

		public void setDisplayTime(String DisplayTime) {
			this.DisplayTime = DisplayTime;
		}

		public String getEndTime() {
			return EndTime;
		}

		public void setEndTime(String EndTime) {
			this.EndTime = EndTime;
		}

		public int getID() {
			return ID;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public String getLink() {
			return Link;
		}

		public void setLink(String Link) {
			this.Link = Link;
		}

		public String getSortCode() {
			return SortCode;
		}

		public void setSortCode(String SortCode) {
			this.SortCode = SortCode;
		}

		@Override
		public int describeContents() {
			// Returns 0 because no field is a file descriptor, so no special contents flag is
			// reported.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// This write order is the parcel format. Adding, removing or reordering a field here
			// needs the same change in the Parcel constructor, or every later value is read into
			// the wrong field.
			dest.writeInt(ID);
			dest.writeString(ADName);
			dest.writeString(BigThumb);
			dest.writeString(EndTime);
			dest.writeString(Link);
			dest.writeString(SortCode);
			dest.writeString(DisplayTime);
			dest.writeString(Content);
		}

		/**
		 * Android finds this public static CREATOR field by name when unparcelling. newArray only
		 * sizes the array and leaves every slot null.
		 */
		public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
			@Override
			public BodyBean createFromParcel(Parcel source) {
				return new BodyBean(source);
			}

			@Override
			public BodyBean[] newArray(int size) {
				return new BodyBean[size];
			}
		};

		/**
		 * Reads back in exactly the order writeToParcel wrote. readString returns null where null
		 * was written, so unset strings stay null after the round trip.
		 */
		protected BodyBean(Parcel in) {
			ID = in.readInt();
			ADName = in.readString();
			BigThumb = in.readString();
			EndTime = in.readString();
			Link = in.readString();
			SortCode = in.readString();
			DisplayTime = in.readString();
			Content = in.readString();
		}
	}
}
