/*
 * An IOException carrying an optional numeric code, so API errors can travel through I/O failure
 * paths; the message-only constructor leaves code at 0.
 */
package com.telleren.appbase.net;

import java.io.IOException;

public class ApiException extends IOException {
    private static final long serialVersionUID = -1024L;

    private int code;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
