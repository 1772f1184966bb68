/*
 * Contract for fetching report rows of type T for a parameter object.
 */
package au.com.velnelor.portal.sdk.reporting;

import java.util.List;

public interface ReportDataSourceIF<P, T> {

    List<T> getData(P parameterObject);
}
