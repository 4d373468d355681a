package com.yymobile.core.report;

/** Core for reports; served by the plug-in's DartsFactory. */
public interface IReportCore {
}
