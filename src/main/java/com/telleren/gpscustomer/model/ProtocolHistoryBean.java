/*
 * Holds a protocol history response, in which body lists one entry per version, each with a name,
 * version and file id. The fields have getters only, and getBody returns null when no body was
 * set.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

import java.util.List;

/**
 * 协议历史版本列表
 */
public class ProtocolHistoryBean extends BaseBean {

	private List<HistoryBean> body;

	public List<HistoryBean> getBody() {
		return body;
	}

	public static class HistoryBean {
		private String name;
		private String version;
		private String fileId;

		public String getName() {
			return name;
		}

		public String getVersion() {
			return version;
		}

		public String getFileId() {
			return fileId;
		}
	}
}
