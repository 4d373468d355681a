// Stand-in for the host app's basic file helpers.
package com.yy.mobile.util;

import java.io.File;

public class BasicFileUtils {
    public static boolean isFileExisted(String path) {
        return path != null && new File(path).exists();
    }

    public static void removeDir(String path) {
        if (path != null) delete(new File(path));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
