/*
 * Implements IJsMethodPluginCore with an empty body. Neither type declares any members.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yymobile.core.jscallmethod.IJsMethodPluginCore;

public class JsMethodPluginCoreImpl implements IJsMethodPluginCore {
}
