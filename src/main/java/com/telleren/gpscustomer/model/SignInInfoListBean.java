/*
 * Holds a list of sign-in records as the body of a BaseBean subclass. Each record has an ID, a
 * date string, an address and coordinates, with no logic beyond plain accessors.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

import java.util.List;

public class SignInInfoListBean extends BaseBean {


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

		private int ID;
		private String SignDate;
		private String SignAddress;
		/**
		 * The coordinates are primitive doubles that default to 0.0. Longitude is declared before
		 * latitude, so callers should take care not to swap the two when building a point.
		 */
		private double SignLon;
		private double SignLat;

		public int getID() {
			return ID;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public String getSignDate() {
			return SignDate;
		}

		public void setSignDate(String SignDate) {
			this.SignDate = SignDate;
		}

		public String getSignAddress() {
			return SignAddress;
		}

		public void setSignAddress(String SignAddress) {
			this.SignAddress = SignAddress;
		}

		public double getSignLon() {
			return SignLon;
		}

		public void setSignLon(double SignLon) {
			this.SignLon = SignLon;
		}

		public double getSignLat() {
			return SignLat;
		}

		public void setSignLat(double SignLat) {
			this.SignLat = SignLat;
		}
	}
}
