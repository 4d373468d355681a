// Stand-in for the host app's log packer: zips MLog's newest log files with the given pictures.
package com.yy.mobile.util.log;

import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogManager {
    public static final int ERR_IO = 1;

    private static LogManager sInstance = new LogManager();

    private volatile LogCompressListener mListener;

    public static LogManager getInstance() {
        return sInstance;
    }

    public static void reset() {
        sInstance = new LogManager();
    }

    public void setCompressListener(LogCompressListener listener) {
        mListener = listener;
    }

    public void collectLogBySize(long time, int sizeMB, long uid, List<String> pictures) {
        LogCompressListener listener = mListener;
        File[] logs = MLog.getLogDir().listFiles((dir, name) -> name.endsWith(".txt"));
        if (logs == null) logs = new File[0];
        Arrays.sort(logs, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        File zip = new File(BasicConfig.getInstance().getAppContext().getCacheDir(),
                "feedback/logs_" + uid + "_" + time + ".zip");
        long room = sizeMB * 1024L * 1024L;
        try {
            zip.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                for (File log : logs) {
                    if (log.length() > room) break;
                    room -= log.length();
                    add(out, log, "logs/" + log.getName());
                }
                for (String picture : pictures) {
                    File f = new File(picture);
                    add(out, f, "pictures/" + f.getName());
                }
            }
        } catch (IOException e) {
            MLog.error("LogManager", "collectLogBySize failed", e);
            zip.delete();
            if (listener != null) listener.onCompressError(ERR_IO);
            return;
        }
        if (listener != null) listener.onCompressFinished(zip.getPath());
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            out.putNextEntry(new ZipEntry(name));
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) {
                out.write(buf, 0, r);
            }
            out.closeEntry();
        }
    }
}
