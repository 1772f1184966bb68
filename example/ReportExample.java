/*
 * Builds one member report in three formats from the same filtered rows. For each format, main
 * wraps a format-specific builder template in that format's report template and hands it to a new
 * MemberReportController. write then calls generateReport(1), which takes rows from
 * MemberDataSource, wraps them in MemberModel and merges that model through the template into a
 * view. The view is streamed to a file and its MIME base type is printed. Every template reads a
 * row by position (0 name, 1 joined date, 2 visit count), so the row layout, HEADERS and all three
 * builders must change together.
 */
import au.com.velnelor.portal.sdk.reporting.ReportControllerIF;
import au.com.velnelor.portal.sdk.reporting.ReportDataSourceIF;
import au.com.velnelor.portal.sdk.reporting.ReportModelIF;
import au.com.velnelor.portal.sdk.reporting.view.ReportTemplateIF;
import au.com.velnelor.portal.sdk.reporting.view.ReportViewIF;
import au.com.velnelor.portal.sdk.reporting.view.csv.CsvBuilder;
import au.com.velnelor.portal.sdk.reporting.view.csv.CsvBuilderTemplate;
import au.com.velnelor.portal.sdk.reporting.view.csv.CsvReportTemplate;
import au.com.velnelor.portal.sdk.reporting.view.excel.ExcelBuilder;
import au.com.velnelor.portal.sdk.reporting.view.excel.ExcelBuilderTemplate;
import au.com.velnelor.portal.sdk.reporting.view.excel.ExcelReportTemplate;
import au.com.velnelor.portal.sdk.reporting.view.excel.ExcelSheetBuilder;
import au.com.velnelor.portal.sdk.reporting.view.pdf.PdfBuilder;
import au.com.velnelor.portal.sdk.reporting.view.pdf.PdfBuilderTemplate;
import au.com.velnelor.portal.sdk.reporting.view.pdf.PdfReportTemplate;
import au.com.velnelor.portal.sdk.util.Dates;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A caller's side of the reporting package: a data source, a model and a controller, with one
 * template for each of CSV, Excel and PDF. Writes report.csv, report.xls and report.pdf into the
 * folder named by the first argument, holding the members with at least one visit.
 */
public class ReportExample {

    /**
     * Shared by the model and, through getHeaders, by every template. Its order must match the row
     * positions the templates read, and Arrays.asList makes it fixed-size.
     */
    private static final List<String> HEADERS = Arrays.asList("Member", "Joined", "Visits");

    /** Rows of name, joined date and visit count; the filter is the least visit count. */
    static class MemberDataSource implements ReportDataSourceIF<Integer, Object[]> {
        @Override
        public List<Object[]> getData(Integer minimumVisits) {
            // A new list is built on each call, so callers may keep or change the result without
            // affecting later calls.
            List<Object[]> rows = new ArrayList<Object[]>();
            // The sample rows and their parsed dates are created anew on each call.
            for (Object[] row : new Object[][] {
                    {"Ada Lovelace", Dates.parseShort("10/12/2015"), 42},
                    {"Alan Turing", Dates.parseShort("23/06/2012"), 7},
                    {"Grace Hopper", Dates.parseShort("09/12/2006"), 0}}) {
                // The bound is inclusive, and a null filter would throw NullPointerException on
                // unboxing. With minimumVisits 1, Ada (42) and Alan (7) are kept and Grace (0) is
                // dropped, so two rows remain.
                if ((Integer) row[2] >= minimumVisits) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    /**
     * Holds the list it is given without copying it, so getDatas returns the data source's own
     * list.
     */
    static class MemberModel implements ReportModelIF<Object[]> {
        private final List<Object[]> rows;

        MemberModel(List<Object[]> rows) {
            this.rows = rows;
        }

        @Override
        public List<String> getHeaders() {
            return HEADERS;
        }

        @Override
        public List<Object[]> getDatas() {
            return rows;
        }

        @Override
        public Map<String, String> getReportAttributes() {
            // Only the Excel and PDF templates read this "title" key; the CSV output has no title
            // line.
            return Collections.singletonMap("title", "Members report");
        }
    }

    static class MemberReportController implements ReportControllerIF<Integer> {
        /**
         * Each controller owns its own data source, so the three reports in main fetch their rows
         * independently.
         */
        private final ReportDataSourceIF<Integer, Object[]> dataSource = new MemberDataSource();
        private final ReportTemplateIF<Object[]> template;

        MemberReportController(ReportTemplateIF<Object[]> template) {
            this.template = template;
        }

        @Override
        public ReportViewIF generateReport(Integer filter) {
            // The filter goes straight to the data source, and the template alone decides the
            // output format.
            return template.merge(new MemberModel(dataSource.getData(filter)));
        }
    }

    static class CsvTemplate extends CsvBuilderTemplate<Object[]> {
        @Override
        protected CsvBuilder getBuilder(ReportModelIF<Object[]> model) {
            CsvBuilder csv = new CsvBuilder(",");
            for (String header : model.getHeaders()) {
                csv.stringValue(header);
                // A delimiter follows every header, including the last one.
                csv.delimit();
            }
            // Drops the trailing delimiter left by the loop, giving "Member,Joined,Visits".
            csv.removeDelimiter();
            csv.newLine();
            for (Object[] row : model.getDatas()) {
                // Names may contain commas or line breaks, so they go through safeStringValue. The
                // date and the count are written as is, because the dd/MM/yyyy form and a number
                // contain no comma.
                csv.safeStringValue((String) row[0]);
                csv.delimit();
                csv.dateValue("dd/MM/yyyy", (Date) row[1]);
                csv.delimit();
                // The last column is not followed by delimit, so data rows need no
                // removeDelimiter.
                csv.stringValue(String.valueOf(row[2]));
                csv.newLine();
            }
            return csv;
        }
    }

    static class ExcelTemplate extends ExcelBuilderTemplate<Object[]> {
        @Override
        protected ExcelBuilder getBuilder(final ReportModelIF<Object[]> model) {
            ExcelBuilder excel = new ExcelBuilder();
            new ExcelSheetBuilder<Object[]>("Members", model.getDatas(), excel) {
                @Override
                protected String getTitle() {
                    return model.getReportAttributes().get("title");
                }

                @Override
                protected List<String> getHeaders() {
                    return model.getHeaders();
                }

                @Override
                protected void build(int headerRow) {
                    // Data rows start one below the header row index passed in. If the headers sit
                    // on row 2, Ada goes to row 3 and Alan to row 4.
                    int row = headerRow;
                    for (Object[] each : datas) {
                        row++;
                        addStringRecord(row, 0, (String) each[0]);
                        addDateRecord(row, 1, (Date) each[1]);
                        // Counts stay numeric cells here, while the CSV and PDF templates write
                        // them as text.
                        addNumberRecord(row, 2, (Number) each[2]);
                    }
                }
            };
            return excel;
        }
    }

    static class PdfTemplate extends PdfBuilderTemplate<Object[]> {
        @Override
        protected PdfBuilder getBuilder(ReportModelIF<Object[]> model) {
            PdfBuilder pdf = PdfBuilder.createInPortrait();
            pdf.title(model.getReportAttributes().get("title"));
            // The table gets one column per header, and each data row below adds exactly three
            // values to match.
            pdf.table(model.getHeaders().size());
            for (String header : model.getHeaders()) {
                pdf.stringValue(header, 14);
            }
            for (Object[] row : model.getDatas()) {
                pdf.stringValue((String) row[0]);
                pdf.dateValue("dd/MM/yyyy", (Date) row[1]);
                pdf.stringValue(String.valueOf(row[2]));
            }
            return pdf;
        }
    }

    public static void main(String[] args) throws Exception {
        // Falls back to target/example when no folder is given.
        File folder = new File(args.length > 0 ? args[0] : "target/example");
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream in
        // write throws FileNotFoundException.
        folder.mkdirs();
        write(new MemberReportController(new CsvReportTemplate<Object[]>(new CsvTemplate())), new File(folder, "report.csv"));
        write(new MemberReportController(new ExcelReportTemplate<Object[]>(new ExcelTemplate())), new File(folder, "report.xls"));
        write(new MemberReportController(new PdfReportTemplate<Object[]>(new PdfTemplate())), new File(folder, "report.pdf"));
    }

    private static void write(ReportControllerIF<Integer> controller, File file) throws Exception {
        // A filter of 1 leaves out members with zero visits.
        ReportViewIF report = controller.generateReport(1);
        // try-with-resources closes the file even if writeTo throws.
        try (OutputStream out = new FileOutputStream(file)) {
            report.writeTo(out);
        }
        // Printed only after the file has been written and closed.
        System.out.println(file.getPath() + " " + report.getMimeType().getBaseType());
    }
}
