// Stand-in for the host app's user record.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public long yyId;
    public String nickName;
}
