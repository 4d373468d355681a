// Stand-in for the host app's MVP base: a presenter bound to its view.
package com.yy.mobile.mvp;

public class MvpPresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
