// Stand-in for the host app's logger: writes to logcat and to a daily log file that LogManager collects.
package com.yy.mobile.util.log;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MLog {
    private static final Object LOCK = new Object();
    private static FileWriter sWriter;
    private static File sFile;

    public static File getLogDir() {
        return new File(BasicConfig.getInstance().getAppContext().getFilesDir(), "logs");
    }

    public static boolean isLogLevelAboveDebug() {
        return !Log.isLoggable("MLog", Log.DEBUG);
    }

    public static boolean isLogLevelAboveVerbose() {
        return !Log.isLoggable("MLog", Log.VERBOSE);
    }

    public static void verbose(String tag, String format, Object... args) {
        write(Log.VERBOSE, "V", tag, format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, "D", tag, format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        write(Log.INFO, "I", tag, format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        write(Log.WARN, "W", tag, format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        write(Log.ERROR, "E", tag, format(format, args));
    }

    public static void error(String tag, String message, Throwable t) {
        write(Log.ERROR, "E", tag, message + "\n" + stackTrace(t));
    }

    public static void error(String tag, Throwable t) {
        write(Log.ERROR, "E", tag, stackTrace(t));
    }

    public static void flush() {
        synchronized (LOCK) {
            try {
                if (sWriter != null) sWriter.flush();
            } catch (IOException ignored) {
            }
        }
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) return String.valueOf(format);
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static String stackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        if (t != null) t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private static void write(int priority, String level, String tag, String message) {
        Log.println(priority, tag, message);
        if (BasicConfig.getInstance().getAppContext() == null) return;
        Date now = new Date();
        File file = new File(getLogDir(), "logs-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
        synchronized (LOCK) {
            try {
                if (!file.equals(sFile) || !file.exists()) {
                    if (sWriter != null) sWriter.close();
                    file.getParentFile().mkdirs();
                    sWriter = new FileWriter(file, true);
                    sFile = file;
                }
                sWriter.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + message + "\n");
            } catch (IOException e) {
                Log.e("MLog", "log file write failed", e);
            }
        }
    }
}
