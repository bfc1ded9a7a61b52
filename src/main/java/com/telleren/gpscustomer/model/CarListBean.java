/*
 * Holds a list of car entries as the body of a BaseBean subclass. Each entry is a plain holder
 * with one getter and one setter per field and no other logic.
 */
package com.telleren.gpscustomer.model;

import android.databinding.BaseObservable;

import com.telleren.appbase.model.BaseBean;

import java.util.List;

public class CarListBean extends BaseBean {

	/**
	 * Stays null until setBody is called, so callers must check it before iterating.
	 */
	private List<BodyBean> body;

	public List<BodyBean> getBody() {
		return body;
	}

	public void setBody(List<BodyBean> body) {
		this.body = body;
	}

	/**
	 * Extends BaseObservable so it can back data-binding layouts. Its setters only store the value
	 * and send no change notification.
	 */
	public static class BodyBean extends BaseObservable {

		private int CARID;
		private String CARBRANDNAME;
		private String CARSERIESNAME;
		private String LICENSEPLATENO;
		/**
		 * ISDEFAULT is text rather than a boolean, so callers compare its string value.
		 */
		private String ISDEFAULT;
		private String IMEI;
		private String ImagePath;

		public int getCARID() {
			return CARID;
		}

		public void setCARID(int CARID) {
			this.CARID = CARID;
		}

		public String getCARBRANDNAME() {
			return CARBRANDNAME;
		}

		public void setCARBRANDNAME(String CARBRANDNAME) {
			this.CARBRANDNAME = CARBRANDNAME;
		}

		public String getCARSERIESNAME() {
			return CARSERIESNAME;
		}

		public void setCARSERIESNAME(String CARSERIESNAME) {
			this.CARSERIESNAME = CARSERIESNAME;
		}

		public String getLICENSEPLATENO() {
			return LICENSEPLATENO;
		}

		public void setLICENSEPLATENO(String LICENSEPLATENO) {
			this.LICENSEPLATENO = LICENSEPLATENO;
		}

		public String getISDEFAULT() {
			return ISDEFAULT;
		}

		public void setISDEFAULT(String ISDEFAULT) {
			this.ISDEFAULT = ISDEFAULT;
		}

		public String getIMEI() {
			return IMEI;
		}

		public void setIMEI(String IMEI) {
			this.IMEI = IMEI;
		}

		public String getImagePath() {
			return ImagePath;
		}

		public void setImagePath(String ImagePath) {
			this.ImagePath = ImagePath;
		}
	}
}
