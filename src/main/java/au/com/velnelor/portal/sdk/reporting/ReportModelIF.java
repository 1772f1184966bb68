/*
 * Contract for report content: column headers, data rows of type T and named string attributes.
 */
package au.com.velnelor.portal.sdk.reporting;

import java.util.List;
import java.util.Map;

public interface ReportModelIF<T> {

    List<String> getHeaders();

    List<T> getDatas();

    Map<String, String> getReportAttributes();
}
