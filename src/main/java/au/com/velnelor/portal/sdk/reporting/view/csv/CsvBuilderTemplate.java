/*
 * Base for CSV layouts: a subclass fills a CsvBuilder from the model, and renderWith writes its
 * text to the stream. renderWith is package-private, so only code in this package, such as
 * CsvReportTemplate, calls it.
 */
package au.com.velnelor.portal.sdk.reporting.view.csv;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;

import java.io.IOException;
import java.io.OutputStream;

public abstract class CsvBuilderTemplate<T> {

    void renderWith(ReportModelIF<T> model, OutputStream outputStream) throws IOException {
        CsvBuilder builder = getBuilder(model);
        builder.writeTo(outputStream);
    }

    protected abstract CsvBuilder getBuilder(ReportModelIF<T> model);
}
