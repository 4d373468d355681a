// Stand-in for the host app's bus event: the network went from one availability to another.
package com.yy.mobile.plugin.main.events;

public class IConnectivityClient_onConnectivityChange_EventArgs {
    private final boolean previousAvailable;
    private final boolean currentAvailable;

    public IConnectivityClient_onConnectivityChange_EventArgs(boolean previousAvailable, boolean currentAvailable) {
        this.previousAvailable = previousAvailable;
        this.currentAvailable = currentAvailable;
    }

    public boolean isPreviousAvailable() {
        return previousAvailable;
    }

    public boolean isCurrentAvailable() {
        return currentAvailable;
    }
}
