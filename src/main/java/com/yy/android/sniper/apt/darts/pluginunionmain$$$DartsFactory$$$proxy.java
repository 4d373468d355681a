/*
 * Maps four service interfaces to Darts entries whose callbacks hand out one shared implementation
 * object each. The constructor runs init, so the map is filled before getDartsMap can be called.
 * Each Darts is built with true and an InnerClass whose getImplInstance delegates to a static
 * getter of this class. Each getter reads the field of a private holder class, so the
 * implementation is constructed only on the first call, and the JVM runs that class initialization
 * once even when threads call concurrently.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.ui.common.core.WebViewPopupCoreImpl;
import com.yy.mobile.ui.profile.PhotoComponentImpl;
import com.yy.mobile.ui.profile.uicore.IPhotoComponent;
import com.yy.mobile.ui.report.ReportCoreImpl;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsMethodPluginCoreImpl;
import com.yymobile.core.jscallmethod.IJsMethodPluginCore;
import com.yymobile.core.report.IReportCore;
import com.yymobile.core.webview.popup.IWebViewPopupCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class pluginunionmain$$$DartsFactory$$$proxy implements DartsFactory {

    private List<Darts> mDartsList;
    /**
     * Keyed by interface class; each value's callback returns the implementation registered for
     * that key, so IReportCore.class leads to the single ReportCoreImpl.
     */
    private Map<Class, Darts> mDartsMap;

    public pluginunionmain$$$DartsFactory$$$proxy() {
        init();
    }

    private void init(){
        mDartsMap = new HashMap<Class, Darts>();

        // The anonymous callback does not create the implementation here; construction waits until
        // getImplInstance is first called, which reaches the holder class below.
        final Darts WebViewPopupCoreDarts$$InnerDarts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return pluginunionmain$$$DartsFactory$$$proxy.getWebViewPopupCoreImplInstance();
            }
        });
        mDartsMap.put(IWebViewPopupCore.class, WebViewPopupCoreDarts$$InnerDarts);

        final Darts ReportCoreDarts$$InnerDarts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return pluginunionmain$$$DartsFactory$$$proxy.getReportCoreImplInstance();
            }
        });
        mDartsMap.put(IReportCore.class, ReportCoreDarts$$InnerDarts);

        final Darts PhotoComponentDarts$$InnerDarts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return pluginunionmain$$$DartsFactory$$$proxy.getPhotoComponentImplInstance();
            }
        });
        mDartsMap.put(IPhotoComponent.class, PhotoComponentDarts$$InnerDarts);

        final Darts JsMethodPluginCoreDarts$$InnerDarts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return pluginunionmain$$$DartsFactory$$$proxy.getJsMethodPluginCoreImplInstance();
            }
        });
        mDartsMap.put(IJsMethodPluginCore.class, JsMethodPluginCoreDarts$$InnerDarts);
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        // Returns the live HashMap rather than a copy, so entries a caller adds or removes change
        // what every later caller sees.
        return mDartsMap;
    }

    @Override
    public String getDartsFactoryName() {
        // A fixed literal equal to this class's simple name; renaming the class does not update
        // it.
        return "pluginunionmain$$$DartsFactory$$$proxy";
    }

    public static WebViewPopupCoreImpl getWebViewPopupCoreImplInstance() {
        return WebViewPopupCoreImplDartsInnerInstance.instance;
    }
    /**
     * Holder idiom: this class, and so the WebViewPopupCoreImpl, is initialized only when the
     * getter above first reads instance; the three holders below work the same way.
     */
    private static class WebViewPopupCoreImplDartsInnerInstance {
        private static final WebViewPopupCoreImpl instance = new WebViewPopupCoreImpl();
    }

    public static ReportCoreImpl getReportCoreImplInstance() {
        return ReportCoreImplDartsInnerInstance.instance;
    }
    private static class ReportCoreImplDartsInnerInstance {
        private static final ReportCoreImpl instance = new ReportCoreImpl();
    }

    public static PhotoComponentImpl getPhotoComponentImplInstance() {
        return PhotoComponentImplDartsInnerInstance.instance;
    }
    private static class PhotoComponentImplDartsInnerInstance {
        private static final PhotoComponentImpl instance = new PhotoComponentImpl();
    }

    public static JsMethodPluginCoreImpl getJsMethodPluginCoreImplInstance() {
        return JsMethodPluginCoreImplDartsInnerInstance.instance;
    }
    private static class JsMethodPluginCoreImplDartsInnerInstance {
        private static final JsMethodPluginCoreImpl instance = new JsMethodPluginCoreImpl();
    }

}
