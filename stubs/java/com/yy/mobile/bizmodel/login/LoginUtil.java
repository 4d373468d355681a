// Stand-in for the host app's login state: the signed-in uid (none by default), set by runs and tests.
package com.yy.mobile.bizmodel.login;

public class LoginUtil {
    private static volatile long sUid;

    public static boolean isLogined() {
        return sUid > 0;
    }

    public static long getUid() {
        return sUid;
    }

    public static void signIn(long uid) {
        sUid = uid;
    }

    public static void signOut() {
        sUid = 0;
    }
}
