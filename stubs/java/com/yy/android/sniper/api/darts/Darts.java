// Stand-in for the host's sniper library: one core entry of a plug-in's DartsFactory.
package com.yy.android.sniper.api.darts;

public class Darts {
    private final boolean mSingleton;
    private final InnerClass mInner;

    public Darts(boolean singleton, InnerClass inner) {
        mSingleton = singleton;
        mInner = inner;
    }

    public boolean isSingleton() {
        return mSingleton;
    }

    public Object getImpl() {
        return mInner.getImplInstance();
    }

    public interface InnerClass {
        Object getImplInstance();
    }
}
