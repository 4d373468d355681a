package com.yymobile.core.jscallmethod;

/** Core for the plug-in's JS methods; served by the plug-in's DartsFactory. */
public interface IJsMethodPluginCore {
}
