/*
 * Drives CsvReportTemplate with a builder template that writes the headers, then each name and
 * date. The merged view is read back as text through an in-memory stream. Separate tests call
 * removeDelimiter and safeStringValue on bare builders and check that a null model is rejected.
 */
package au.com.velnelor.portal.sdk.reporting.view.csv;

import static org.junit.Assert.assertEquals;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;
import au.com.velnelor.portal.sdk.reporting.SimpleReportModel;
import au.com.velnelor.portal.sdk.reporting.view.ReportViewIF;
import au.com.velnelor.portal.sdk.util.Dates;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class CsvReportTemplateTest {

    private final CsvReportTemplate<Object[]> template = new CsvReportTemplate<Object[]>(new CsvBuilderTemplate<Object[]>() {
        @Override
        protected CsvBuilder getBuilder(ReportModelIF<Object[]> model) {
            CsvBuilder builder = new CsvBuilder(",");
            for (String header : model.getHeaders()) {
                builder.stringValue(header);
                builder.delimit();
            }
            // Drops the comma left after the last header.
            builder.removeDelimiter();
            builder.newLine();
            for (Object[] row : model.getDatas()) {
                builder.safeStringValue((String) row[0]);
                builder.delimit();
                builder.dateValue("dd/MM/yyyy", (Date) row[1]);
                builder.newLine();
            }
            return builder;
        }
    });

    /**
     * ByteArrayOutputStream.toString decodes with the platform default charset.
     */
    private static String text(ReportViewIF view) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        view.writeTo(out);
        return out.toString();
    }

    @Test
    public void mergeWritesHeadersAndRowsAsCsv() throws Exception {
        Date born = Dates.parseShort("01/02/2003");
        ReportViewIF view = template.merge(new SimpleReportModel("People", Arrays.asList("name", "born"),
                new Object[] {"Smith, J\nJr", born}, new Object[] {null, born}));

        assertEquals("text/csv", view.getMimeType().getBaseType());
        // "Smith, J\nJr" becomes "Smith; J Jr" (comma to semicolon, newline to space). A null name
        // prints as "null", and every row ends in "\n".
        assertEquals("name,born\nSmith; J Jr,01/02/2003\nnull,01/02/2003\n", text(view));
    }

    @Test
    public void removeDelimiterTakesTheLastDelimiterWhereverItIs() throws Exception {
        CsvBuilder builder = new CsvBuilder("||");
        // Calling this on an empty builder is no error.
        builder.removeDelimiter();
        builder.stringValue("a||b||c");
        // Removes the last "||" even when it is inside a value: "a||b||c" becomes "a||bc".
        builder.removeDelimiter();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        builder.writeTo(out);
        assertEquals("a||bc", out.toString());
    }

    @Test
    public void safeStringValueKeepsTheBuildersOwnDelimiterOutOfValues() throws Exception {
        CsvBuilder builder = new CsvBuilder(";");
        // With ";" as the delimiter, both ";" and "," become spaces, unlike the comma builder
        // above where the comma became ";".
        builder.safeStringValue("a;b,c");
        builder.delimit();
        builder.safeStringValue("d");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        builder.writeTo(out);
        assertEquals("a b c;d", out.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void mergeRejectsANullModel() {
        // A null model is rejected with IllegalArgumentException.
        template.merge(null);
    }
}
