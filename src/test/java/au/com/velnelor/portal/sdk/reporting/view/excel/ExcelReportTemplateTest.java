/*
 * Builds a workbook through a sheet builder that sorts rows by name and writes a title, headers
 * and four typed columns, then reads it back with POI HSSF. The checks cover cell positions,
 * styles and how null values are rendered. Other tests cover an ExcelBuilder used without a named
 * sheet and numericValue given text.
 */
package au.com.velnelor.portal.sdk.reporting.view.excel;

import static org.junit.Assert.assertEquals;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;
import au.com.velnelor.portal.sdk.reporting.SimpleReportModel;
import au.com.velnelor.portal.sdk.reporting.view.ReportViewIF;
import au.com.velnelor.portal.sdk.util.Dates;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.junit.Test;

public class ExcelReportTemplateTest {

    /**
     * POI's getSheet returns null when no sheet has that name.
     */
    private static HSSFSheet read(ReportViewIF view, String sheetName) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        view.writeTo(out);
        return new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(sheetName);
    }

    @Test
    public void mergeWritesTitleHeadersAndSortedRowsIntoAWorkbook() throws Exception {
        // A one-element array lets the anonymous class hand the final row index back to the test.
        final int[] lastRow = new int[1];
        ExcelReportTemplate<Object[]> template = new ExcelReportTemplate<Object[]>(new ExcelBuilderTemplate<Object[]>() {
            @Override
            protected ExcelBuilder getBuilder(final ReportModelIF<Object[]> model) {
                final ExcelBuilder builder = new ExcelBuilder();
                // Copying the rows means sort() reorders the copy, not the model's list.
                new ExcelSheetBuilder<Object[]>("people", new ArrayList<Object[]>(model.getDatas()), builder) {
                    @Override
                    protected void sort() {
                        // "Zoe" is given first but sorts after "Adam".
                        datas.sort((a, b) -> ((String) a[0]).compareTo((String) b[0]));
                    }

                    @Override
                    protected String getTitle() {
                        return model.getReportAttributes().get("title");
                    }

                    @Override
                    protected List<String> getHeaders() {
                        return model.getHeaders();
                    }

                    @Override
                    protected void build(int rowCount) {
                        // A separate centred style is used only for the date column.
                        HSSFCellStyle centred = getMainBuilder().createCellStyle();
                        centred.setAlignment(HorizontalAlignment.CENTER);
                        int row = rowCount;
                        for (Object[] each : datas) {
                            row++;
                            addStringRecords(row, 0, (String) each[0]);
                            addDateRecord(row, 1, centred, (Date) each[1]);
                            addNumberRecord(row, 2, (Number) each[2]);
                            addBooleanRecord(row, 3, (Boolean) each[3]);
                        }
                        // Captured after the loop, so it holds the index of the last data row.
                        lastRow[0] = builder.getCurrentRowIndex();
                    }
                };
                return builder;
            }
        });

        ReportViewIF view = template.merge(new SimpleReportModel("People", Arrays.asList("name", "born", "age", "active"),
                new Object[] {"Zoe", null, null, null}, new Object[] {"Adam", Dates.parseShort("01/02/2003"), 21, true}));

        assertEquals("application/vnd.ms-excel", view.getMimeType().getBaseType());
        HSSFSheet sheet = read(view, "people");
        // Title on row 0, row 1 never created, headers on row 2, data from row 3.
        assertEquals("People", sheet.getRow(0).getCell(0).getStringCellValue());
        assertEquals(null, sheet.getRow(1));
        assertEquals("active", sheet.getRow(2).getCell(3).getStringCellValue());
        assertEquals("Adam", sheet.getRow(3).getCell(0).getStringCellValue());
        // The date is stored as dd/MM/yyyy text, not as a numeric date cell.
        assertEquals("01/02/2003", sheet.getRow(3).getCell(1).getStringCellValue());
        assertEquals(HorizontalAlignment.CENTER, sheet.getRow(3).getCell(1).getCellStyle().getAlignment());
        assertEquals(21, sheet.getRow(3).getCell(2).getNumericCellValue(), 0);
        // Booleans are written as text.
        assertEquals("true", sheet.getRow(3).getCell(3).getStringCellValue());
        // A null date gives "NULL", a null number gives 0, and a null boolean gives "null".
        assertEquals("NULL", sheet.getRow(4).getCell(1).getStringCellValue());
        assertEquals(0, sheet.getRow(4).getCell(2).getNumericCellValue(), 0);
        assertEquals("null", sheet.getRow(4).getCell(3).getStringCellValue());
        // Headers on row 2 plus two data rows end on row 4.
        assertEquals(4, lastRow[0]);
    }

    @Test
    public void builderNamesUnnamedSheetsAndReusesExistingOnes() {
        ExcelBuilder builder = new ExcelBuilder();
        // No worksheet was requested, yet the value lands on row 0, column 2 of a sheet named
        // "sheet-0".
        builder.cell(2);
        builder.stringValue("x");
        assertEquals("x", builder.worksheet("sheet-0").getRow(0).getCell(2).getStringCellValue());
        // A null name gets the next generated name, "sheet-1".
        assertEquals("sheet-1", builder.worksheet(null).getSheetName());
    }

    @Test(expected = NumberFormatException.class)
    public void numericValueRejectsText() {
        // The parse failure propagates as NumberFormatException.
        new ExcelBuilder().numericValue("twelve");
    }
}
