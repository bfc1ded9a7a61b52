/*
 * A BaseBean subclass whose body is a single boolean, readable through the public field or isBody.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;

public class ProtocolAuthBean extends BaseBean {

	public boolean body;

	public boolean isBody() {
		return body;
	}

	public void setBody(boolean body) {
		this.body = body;
	}

}
