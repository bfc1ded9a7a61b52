/*
 * Holds an image upload result; the MediaPath field keeps its capitalised name and has a getter
 * only, and getBody is null when no body was set.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

/**
 * 图片上传结果, body.MediaPath 为服务器上的图片路径
 */
public class UploadImageBean extends BaseBean {

	private BodyBean body;

	public BodyBean getBody() {
		return body;
	}

	public static class BodyBean {
		private String MediaPath;

		public String getMediaPath() {
			return MediaPath;
		}
	}
}
