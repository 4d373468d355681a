// Stand-in for the host app's HTTP library: the fields and files of a request.
package com.yy.mobile.http;

import java.io.File;
import java.util.Map;

public interface RequestParam {
    Map<String, String> getUrlParams();

    Map<String, FileWrapper> getFileParams();

    class FileWrapper {
        public final File file;
        public final String fileName;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }

        @Override
        public String toString() {
            return fileName + "(" + file + ")";
        }
    }
}
