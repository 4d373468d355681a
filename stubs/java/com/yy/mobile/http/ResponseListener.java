// Stand-in for the host app's HTTP library: the answer of a request.
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
