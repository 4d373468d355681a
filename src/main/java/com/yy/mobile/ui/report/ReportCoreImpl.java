/*
 * Implements IReportCore with an empty body. Neither type declares any members.
 */
package com.yy.mobile.ui.report;

import com.yymobile.core.report.IReportCore;

public class ReportCoreImpl implements IReportCore {
}
