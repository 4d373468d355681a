// Stand-in for the host app's state store; its state names the host's main activity.
package com.yy.mobile.model.store;

import android.app.Activity;

import com.yy.mobile.host.HostMainActivity;

public class HostStore {
    public static final HostStore INSTANCE = new HostStore();

    private final State state = new State();

    public State getState() {
        return state;
    }

    public static class State {
        public Class<? extends Activity> getMainActivityClass() {
            return HostMainActivity.class;
        }
    }
}
