// Stand-in for the host's build-flavor library: makes the current flavor's implementation of an expected type.
package com.unionyy.mobile.spdt;

public interface SpdtExpectToActualFactory<T> {
    T create();
}
