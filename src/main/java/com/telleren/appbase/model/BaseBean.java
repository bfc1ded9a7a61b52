/*
 * Serializable base for responses that carry a numeric code and a message.
 */
package com.telleren.appbase.model;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public int code;
    public String message;
}
