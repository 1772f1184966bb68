/*
 * render builds a one-row report on a portrait or landscape builder, checks the MIME type and
 * parses the bytes with the com.lowagie PdfReader. The tests check page orientation, that the
 * title comes before the table in the extracted text, that a title without a table is still
 * written, and that reusing a builder that has already written makes merge throw.
 */
package au.com.velnelor.portal.sdk.reporting.view.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;
import au.com.velnelor.portal.sdk.reporting.SimpleReportModel;
import au.com.velnelor.portal.sdk.reporting.view.ReportViewIF;
import au.com.velnelor.portal.sdk.util.Dates;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class PdfReportTemplateTest {

    private static PdfReader render(final boolean portrait) throws Exception {
        PdfReportTemplate<Object[]> template = new PdfReportTemplate<Object[]>(new PdfBuilderTemplate<Object[]>() {
            @Override
            protected PdfBuilder getBuilder(ReportModelIF<Object[]> model) {
                // The flag only chooses which factory builds the page.
                PdfBuilder builder = portrait ? PdfBuilder.createInPortrait() : PdfBuilder.createInLandscape();
                builder.title(model.getReportAttributes().get("title"));
                builder.table(model.getHeaders().size());
                for (String header : model.getHeaders()) {
                    builder.stringValue(header, 14);
                }
                for (Object[] row : model.getDatas()) {
                    // Two values per row match the two header columns.
                    builder.stringValue((String) row[0]);
                    builder.dateValue("dd/MM/yyyy", (Date) row[1]);
                }
                return builder;
            }
        });
        ReportViewIF view = template.merge(new SimpleReportModel("People born", Arrays.asList("name", "born"),
                new Object[] {"Adam", Dates.parseShort("01/02/2003")}));
        assertEquals("application/pdf", view.getMimeType().getBaseType());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        view.writeTo(out);
        return new PdfReader(out.toByteArray());
    }

    @Test
    public void mergeWritesTitleAndTableOnALandscapePage() throws Exception {
        PdfReader reader = render(false);
        // Page 1's size with rotation applied; wider than tall means landscape.
        Rectangle page = reader.getPageSizeWithRotation(1);
        assertTrue(page.getWidth() > page.getHeight());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        // The title text comes before the first header.
        assertTrue(text, text.indexOf("People born") < text.indexOf("name"));
        assertTrue(text, text.contains("Adam") && text.contains("01/02/2003"));
    }

    @Test
    public void portraitBuilderGivesAPortraitPage() throws Exception {
        Rectangle page = render(true).getPageSizeWithRotation(1);
        assertTrue(page.getWidth() < page.getHeight());
    }

    @Test
    public void aTitleWithoutATableIsWritten() throws Exception {
        PdfBuilder builder = PdfBuilder.createInPortrait();
        // Without a table call, the title alone still reaches the page text.
        builder.title("No rows");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        builder.writeTo(out);
        assertTrue(new PdfTextExtractor(new PdfReader(out.toByteArray())).getTextFromPage(1).contains("No rows"));
    }

    @Test(expected = UncheckedIOException.class)
    public void aFailedWriteIsThrownNotReturnedAsAReport() throws Exception {
        final PdfBuilder written = PdfBuilder.createInPortrait();
        written.table(1).addCell("Once");
        // Writing once here means the same builder has already written its output when merge uses
        // it.
        written.writeTo(new ByteArrayOutputStream());
        new PdfReportTemplate<Object[]>(new PdfBuilderTemplate<Object[]>() {
            @Override
            protected PdfBuilder getBuilder(ReportModelIF<Object[]> model) {
                return written;
            }
        }).merge(new SimpleReportModel("Again", Arrays.<String>asList()));
    }
}
