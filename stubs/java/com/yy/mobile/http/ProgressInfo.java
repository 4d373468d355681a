// Stand-in for the host app's HTTP library: bytes sent of the whole body.
package com.yy.mobile.http;

public class ProgressInfo {
    public final long progress;
    public final long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }
}
