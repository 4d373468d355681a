/*
 * Checks, under Robolectric, that the report core and two bridge APIs are already registered with
 * their concrete implementations when a test starts, so the test does no setup of its own.
 */
package com.yy.mobile.plugin.pluginunionmain;

import com.yy.mobile.ui.report.ReportCoreImpl;
import com.yy.mobile.ui.ylink.bridge.NavigationUtilApiImpl;
import com.yy.mobile.ui.ylink.bridge.ProgramInfoApiImpl;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.report.IReportCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginUnionMainTest {
    @Test
    public void startRegistersCoresAndBridgeApis() {
        Object report = ICoreManagerBase.getCore(IReportCore.class);
        assertTrue(report instanceof ReportCoreImpl);
        // A second lookup must return the very same instance, so the core is held once and not
        // rebuilt on each getCore call.
        assertSame(report, ICoreManagerBase.getCore(IReportCore.class));
        assertTrue(CoreApiManager.getInstance().getApi(NavigationUtilApi.class) instanceof NavigationUtilApiImpl);
        assertTrue(CoreApiManager.getInstance().getApi(ProgramInfoApi.class) instanceof ProgramInfoApiImpl);
    }
}
