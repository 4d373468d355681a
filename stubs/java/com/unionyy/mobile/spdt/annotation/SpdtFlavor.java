// Stand-in for the host's build-flavor library: the common type of the flavor classes.
package com.unionyy.mobile.spdt.annotation;

public interface SpdtFlavor {
}
