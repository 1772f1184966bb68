/*
 * Contract for turning a filter object of type P into a rendered report view.
 */
package au.com.velnelor.portal.sdk.reporting;

import au.com.velnelor.portal.sdk.reporting.view.ReportViewIF;

public interface ReportControllerIF<P> {

    ReportViewIF generateReport(P filter);
}
