// Stand-in for the host app's HTTP library: an error status (with the body the server sent) or a failure.
package com.yy.mobile.http;

public class RequestError extends Exception {
    public final int statusCode;
    public final String responseData;

    public RequestError(int statusCode, String responseData, Throwable cause) {
        super("status " + statusCode, cause);
        this.statusCode = statusCode;
        this.responseData = responseData;
    }
}
