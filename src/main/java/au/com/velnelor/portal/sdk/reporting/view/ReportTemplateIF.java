/*
 * Contract for combining a report model with a layout to produce a rendered view.
 */
package au.com.velnelor.portal.sdk.reporting.view;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;

public interface ReportTemplateIF<T> {

    ReportViewIF merge(ReportModelIF<T> model);
}
