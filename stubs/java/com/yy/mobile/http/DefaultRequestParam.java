// Stand-in for the host app's HTTP library: fields and files kept in the order they are put.
package com.yy.mobile.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultRequestParam implements RequestParam {
    private final Map<String, String> mUrlParams = new LinkedHashMap<>();
    private final Map<String, FileWrapper> mFileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        mUrlParams.put(key, value);
    }

    public void put(String key, FileWrapper file) {
        mFileParams.put(key, file);
    }

    @Override
    public Map<String, String> getUrlParams() {
        return mUrlParams;
    }

    @Override
    public Map<String, FileWrapper> getFileParams() {
        return mFileParams;
    }

    @Override
    public String toString() {
        return "DefaultRequestParam{" + mUrlParams + ", files=" + mFileParams + "}";
    }
}
