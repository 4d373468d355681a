// Stand-in for the host app's event that asks the command popup to close.
package com.yy.mobile.event.ui;

public class YYCommandCloseEvent {
}
