// Stand-in for the host app's HTTP library: a failed request or an error status.
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
