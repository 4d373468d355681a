/*
 * Declares an interface with no members, which ReportCoreImpl implements.
 */
package com.yymobile.core.report;

public interface IReportCore {
}
