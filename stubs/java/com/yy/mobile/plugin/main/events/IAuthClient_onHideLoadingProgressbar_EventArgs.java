// Stand-in for the host app's bus event: a login step asks to hide its loading indicator.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onHideLoadingProgressbar_EventArgs {
}
