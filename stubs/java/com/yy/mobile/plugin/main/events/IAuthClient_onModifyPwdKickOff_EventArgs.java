// Stand-in for the host app's bus event: the signed-in account was kicked off after a password change.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onModifyPwdKickOff_EventArgs {
}
