// Stand-in for the host's build-flavor library: the LAOTIE flavor.
package com.unionyy.mobile.spdt.annotation;

public class LAOTIE implements SpdtFlavor {
}
