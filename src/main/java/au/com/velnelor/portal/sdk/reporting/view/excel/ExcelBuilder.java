/*
 * Wraps an Apache POI HSSF workbook with a cursor made of the current sheet, row and cell.
 * worksheet, row and cell move the cursor and create the target when it is absent, and the value
 * methods write into the current cell. Missing steps are filled in lazily: row without a sheet
 * creates a default-named sheet, cell without a row takes row 0, and a value without a cell takes
 * column 0. Selecting a new sheet or row does not reset the current cell, so cell must be called
 * again before writing in the new position. writeTo serialises the whole workbook.
 */
package au.com.velnelor.portal.sdk.reporting.view.excel;

import au.com.velnelor.portal.sdk.util.Strings;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelBuilder {

    private static final Logger LOG = LoggerFactory.getLogger(ExcelBuilder.class);
    private HSSFWorkbook workbook;
    private HSSFSheet currentWorkSheet;
    private HSSFRow currentRow;
    private HSSFCell currentCell;

    public ExcelBuilder() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("creating a new excel work book");
        }
        this.workbook = new HSSFWorkbook();
    }

    void writeTo(OutputStream outputStream) throws IOException {
        this.workbook.write(outputStream);
    }

    /**
     * A null or empty name becomes "sheet-N", where N is the current sheet count: "sheet-0" on an
     * empty workbook, then "sheet-1" once one sheet exists. An existing sheet with the name is
     * reused, so repeated calls with one name return the same sheet.
     */
    public HSSFSheet worksheet(String sheetName) {
        String workSheetname = sheetName;
        if (Strings.isEmpty(workSheetname)) {
            workSheetname = new StringBuilder("sheet-").append(this.workbook.getNumberOfSheets()).toString();
        }
        HSSFSheet sheet = this.workbook.getSheet(workSheetname);
        if (sheet == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("No sheet found with name : {} - creating a new sheet", workSheetname);
            }
            sheet = this.workbook.createSheet(workSheetname);
        }
        this.currentWorkSheet = sheet;
        return this.currentWorkSheet;
    }

    /**
     * Rows are looked up by index and created only if absent. Selecting row 3 twice returns the
     * same row, keeping cells already written.
     */
    public HSSFRow row(int rowNumber) {
        if (this.currentWorkSheet == null) {
            this.currentWorkSheet = worksheet("");
        }
        HSSFRow row = this.currentWorkSheet.getRow(rowNumber);
        if (row == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("no row defined at line : {} - creating a new row", rowNumber);
            }
            row = this.currentWorkSheet.createRow(rowNumber);
        }
        this.currentRow = row;
        return this.currentRow;
    }

    /**
     * Cells are found or created in the current row by column index, the same way rows are handled
     * in row.
     */
    public HSSFCell cell(int columnNumber) {
        if (this.currentRow == null) {
            this.currentRow = row(0);
        }
        HSSFCell cell = this.currentRow.getCell(columnNumber);
        if (cell == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("no cell defined column at : {} - creating a new cell", columnNumber);
            }
            cell = this.currentRow.createCell(columnNumber);
        }
        this.currentCell = cell;
        return this.currentCell;
    }

    /**
     * The value is parsed with Double.parseDouble, so text that is not numeric throws
     * NumberFormatException before any cell is touched. The returned row is never null, because
     * cell(0) also selects a row.
     */
    public HSSFRow numericValue(String value) {
        double v = Double.parseDouble(value);
        if (LOG.isDebugEnabled()) {
            LOG.debug("setting numeric value : {}", v);
        }
        if (this.currentCell == null) {
            this.currentCell = cell(0);
        }
        this.currentCell.setCellValue(v);
        return this.currentRow;
    }

    /**
     * The date is stored as formatted text, not as a date-typed cell. A null date throws
     * NullPointerException.
     */
    public HSSFRow dateValue(String formatString, Date value) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("parsing {} using format {}", value, formatString);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        String dateInString = sdf.format(value);
        if (LOG.isDebugEnabled()) {
            LOG.debug("setting date value : {}", dateInString);
        }
        if (this.currentCell == null) {
            this.currentCell = cell(0);
        }
        this.currentCell.setCellValue(dateInString);
        return this.currentRow;
    }

    public HSSFRow stringValue(String value) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("setting string value : {}", value);
        }
        if (this.currentCell == null) {
            this.currentCell = cell(0);
        }
        this.currentCell.setCellValue(new HSSFRichTextString(value));
        return this.currentRow;
    }

    /**
     * Each call adds a new style to the workbook, so creating one per cell grows the file; a style
     * can be shared by many cells.
     */
    public HSSFCellStyle createCellStyle() {
        return workbook.createCellStyle();
    }

    /**
     * Returns 0 both when no row has been selected and when row 0 is current.
     */
    public int getCurrentRowIndex() {
        if (currentRow != null) {
            return currentRow.getRowNum();
        } else {
            return 0;
        }
    }
}
