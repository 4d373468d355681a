/*
 * Declares an interface with no members, which JsMethodPluginCoreImpl implements.
 */
package com.yymobile.core.jscallmethod;

public interface IJsMethodPluginCore {
}
