// Stand-in for the host app's log packer: the outcome of collecting the logs.
package com.yy.mobile.util.log;

public interface LogCompressListener {
    void onCompressFinished(String packPath);

    void onCompressError(int errNo);
}
