// Stand-in for the host app's event bus: every event reaches its observers on the main thread.
package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus sDefault = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return sDefault;
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBus.onNext(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mBus.onNext(event);
                }
            });
        }
    }

    public <T> Observable<T> register(Class<T> type) {
        return mBus.ofType(type);
    }

    public <T> Observable<T> register(Class<T> type, boolean sync) {
        return register(type);
    }

    public <T> Observable<T> register(Class<T> type, boolean sync, boolean mainThread) {
        return register(type);
    }
}
