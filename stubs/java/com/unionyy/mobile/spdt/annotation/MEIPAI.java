// Stand-in for the host's build-flavor library: the MEIPAI flavor.
package com.unionyy.mobile.spdt.annotation;

public class MEIPAI implements SpdtFlavor {
}
