// Stand-in for the host's sniper library: binds a target's bus-event handlers.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
