// Stand-in for the host app's HTTP library: upload progress.
package com.yy.mobile.http;

public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
