/*
 * Holds a file address lookup response: body lists entries that each hold one url, read through
 * getters only, and getBody is null when no body was set.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

import java.util.List;

/**
 * 按文件ID查询的文件地址列表
 */
public class ProtocolUrlBean extends BaseBean {

	private List<UrlBean> body;

	public List<UrlBean> getBody() {
		return body;
	}

	public static class UrlBean {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
