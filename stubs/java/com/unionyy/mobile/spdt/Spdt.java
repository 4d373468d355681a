// Stand-in for the host's build-flavor library: the current flavor comes from the "spdt.flavor" setting.
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.LAOTIE;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.unionyy.mobile.spdt.annotation.XIAOMI;

public final class Spdt {
    public static final String FLAVOR_PROPERTY = "spdt.flavor";

    private Spdt() {
    }

    public static SpdtFlavor currentFlavor() {
        String name = System.getProperty(FLAVOR_PROPERTY, "laotie");
        if ("xiaomi".equalsIgnoreCase(name)) return new XIAOMI();
        if ("meipai".equalsIgnoreCase(name)) return new MEIPAI();
        return new LAOTIE();
    }
}
