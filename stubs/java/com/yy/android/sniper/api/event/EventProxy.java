// Stand-in for the host's sniper library: the base of the generated event binders.
package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T> implements EventBinder<T> {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected Object target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            projectEventConsume(event);
        }
    };

    public abstract void bindEvent(T target);

    public abstract void projectEventConsume(Object event);

    @Override
    public void unBindEvent() {
        for (Disposable d : mSniperDisposableList) {
            if (!d.isDisposed()) d.dispose();
        }
        mSniperDisposableList.clear();
        invoke.set(false);
    }
}
