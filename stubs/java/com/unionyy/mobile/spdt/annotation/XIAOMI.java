// Stand-in for the host's build-flavor library: the XIAOMI flavor.
package com.unionyy.mobile.spdt.annotation;

public class XIAOMI implements SpdtFlavor {
}
