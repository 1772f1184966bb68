/*
 * Base for Excel layouts: a subclass fills an ExcelBuilder from the model, and renderWith writes
 * the workbook to the stream. renderWith is package-private, so only code in this package, such as
 * ExcelReportTemplate, calls it.
 */
package au.com.velnelor.portal.sdk.reporting.view.excel;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ExcelBuilderTemplate<T> {

    void renderWith(ReportModelIF<T> model, OutputStream outputStream) throws IOException {
        ExcelBuilder builder = getBuilder(model);
        builder.writeTo(outputStream);
    }

    protected abstract ExcelBuilder getBuilder(ReportModelIF<T> model);
}
