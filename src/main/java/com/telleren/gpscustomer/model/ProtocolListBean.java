/*
 * Holds the protocol list response, whose body carries the protocols and the prompt text. BodyBean
 * and ProtocolBean implement Serializable so they can be placed in an Intent, while the outer
 * class does not add that interface itself. Every getter returns its field as is, so a field that
 * was never set comes back null.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 协议列表, body.models 为各协议
 */
public class ProtocolListBean extends BaseBean {

	private BodyBean body;

	public BodyBean getBody() {
		return body;
	}

	public static class BodyBean implements Serializable {
		private List<ProtocolBean> models;
		// 弹框文字, 其中 ${...} 处换成各协议名
		private String content;

		public List<ProtocolBean> getModels() {
			return models;
		}

		public String getContent() {
			return content;
		}
	}

	/**
	 * 单个协议, 经 Intent 传给协议历史页
	 */
	public static class ProtocolBean implements Serializable {
		private String id;
		private String name;
		private String fileId;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getFileId() {
			return fileId;
		}
	}
}
