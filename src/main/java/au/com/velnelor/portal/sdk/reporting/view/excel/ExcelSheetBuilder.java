/*
 * Base for writing one worksheet through an ExcelBuilder. The constructor selects or creates the
 * named sheet, writes an optional title and header row, and then calls the subclass's build with
 * the row index that initSheet returns. Subclasses supply sort, getTitle and getHeaders as hooks
 * and place values with the add helpers at explicit row and column positions. The hooks run from
 * this constructor, before any subclass field initialisers, so they can rely only on datas and the
 * constructor arguments. Several sheet builders can share one ExcelBuilder to fill different
 * sheets of one workbook.
 */
package au.com.velnelor.portal.sdk.reporting.view.excel;

import au.com.velnelor.portal.sdk.util.Collections;
import au.com.velnelor.portal.sdk.util.Strings;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExcelSheetBuilder<T> {

    private static final Logger LOG = LoggerFactory.getLogger(ExcelSheetBuilder.class);
    private final String worksheetName;
    /**
     * Holds the caller's list itself, so a sort override that reorders it in place also reorders
     * the caller's list.
     */
    protected final List<T> datas;
    private final ExcelBuilder mainBuilder;

    protected ExcelSheetBuilder(String worksheetName, List<T> data, ExcelBuilder mainBuilder) {
        this.worksheetName = worksheetName;
        this.datas = data;
        this.mainBuilder = mainBuilder;
        // sort runs before initSheet and build, so build sees the data in sorted order.
        sort();
        build(initSheet());
    }

    protected void sort() {
    }

    protected abstract void build(int rowCount);

    protected String getTitle() {
        return null;
    }

    protected List<String> getHeaders() {
        return new LinkedList<String>();
    }

    /**
     * Layout: the title goes at row 0, column 0, one row is left blank, and the headers fill
     * columns 0 upward on the next row. With a title and headers, the headers land on row 2 and 2
     * is returned. With headers only, they land on row 1 and 1 is returned. With a title only, 1
     * is returned; with neither, 0. Whenever headers exist, the value handed to build is the
     * header row itself, so build must start data at rowCount + 1 to keep the headers.
     */
    private int initSheet() {
        this.mainBuilder.worksheet(worksheetName);
        int cell = 0;
        int row = 0;
        if (!Strings.isEmpty(getTitle())) {
            this.mainBuilder.row(row);
            this.mainBuilder.cell(cell);
            this.mainBuilder.stringValue(getTitle());
            row++;
        }
        if (!Collections.isEmptyOrNull(getHeaders())) {
            row++;
            for (String header : getHeaders()) {
                this.mainBuilder.row(row);
                this.mainBuilder.cell(cell);
                this.mainBuilder.stringValue(header);
                cell++;
            }
        }
        return row;
    }

    /**
     * A null date is written as the text "NULL". Other dates are written as dd/MM/yyyy text, not
     * as date cells.
     */
    protected void addDateRecord(int row, int cell, Date value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell);
        if (value == null) {
            this.mainBuilder.stringValue("NULL");
        } else {
            this.mainBuilder.dateValue("dd/MM/yyyy", value);
        }
    }

    /**
     * The style is set on the cell before the value is written. The same style object is shared by
     * every cell it is applied to.
     */
    protected void addDateRecord(int row, int cell, HSSFCellStyle style, Date value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell).setCellStyle(style);
        if (value == null) {
            this.mainBuilder.stringValue("NULL");
        } else {
            this.mainBuilder.dateValue("dd/MM/yyyy", value);
        }
    }

    protected void addStringRecord(int row, int cell, String value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell);
        this.mainBuilder.stringValue(value);
    }

    protected void addStringRecord(int row, int cell, HSSFCellStyle style, String value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell).setCellStyle(style);
        this.mainBuilder.stringValue(value);
    }

    /**
     * Fills consecutive columns starting at cell. For example, row 3, cell 2 and values "a", "b"
     * write to (3,2) and (3,3).
     */
    protected void addStringRecords(int row, int cell, String... values) {
        this.mainBuilder.row(row);
        int column = cell;
        for (String each : values) {
            this.mainBuilder.cell(column);
            this.mainBuilder.stringValue(each);
            column++;
        }
    }

    /**
     * Applies the one style to every cell written in the run.
     */
    protected void addStringRecords(int row, int cell, HSSFCellStyle style, String... values) {
        this.mainBuilder.row(row);
        int column = cell;
        for (String each : values) {
            this.mainBuilder.cell(column).setCellStyle(style);
            this.mainBuilder.stringValue(each);
            column++;
        }
    }

    /**
     * Written as text, not as a boolean cell; a null Boolean becomes the text "null".
     */
    protected void addBooleanRecord(int row, int cell, Boolean value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell);
        this.mainBuilder.stringValue(String.valueOf(value));
    }

    protected void addBooleanRecord(int row, int cell, HSSFCellStyle style, Boolean value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell).setCellStyle(style);
        this.mainBuilder.stringValue(String.valueOf(value));
    }

    /**
     * A null number is written as 0, so it cannot be told apart from a real zero. Values pass
     * through String.valueOf and Double.parseDouble: a BigDecimal 12.50 becomes "12.50" and then
     * 12.5, and a Long above 2^53 loses precision.
     */
    protected void addNumberRecord(int row, int cell, Number value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell);
        if (value == null) {
            this.mainBuilder.numericValue("0");
        } else {
            this.mainBuilder.numericValue(String.valueOf(value));
        }
    }

    protected void addNumberRecord(int row, int cell, HSSFCellStyle style, Number value) {
        this.mainBuilder.row(row);
        this.mainBuilder.cell(cell).setCellStyle(style);
        if (value == null) {
            this.mainBuilder.numericValue("0");
        } else {
            this.mainBuilder.numericValue(String.valueOf(value));
        }
    }

    /**
     * Same null and conversion rules as addNumberRecord, applied to consecutive columns starting
     * at cell.
     */
    protected void addNumberRecords(int row, int cell, Number... values) {
        this.mainBuilder.row(row);
        int column = cell;
        for (Number each : values) {
            this.mainBuilder.cell(column);
            if (each == null) {
                this.mainBuilder.numericValue("0");
            } else {
                this.mainBuilder.numericValue(String.valueOf(each));
            }
            column++;
        }
    }

    protected void addNumberRecords(int row, int cell, HSSFCellStyle style, Number... values) {
        this.mainBuilder.row(row);
        int column = cell;
        for (Number each : values) {
            this.mainBuilder.cell(column).setCellStyle(style);
            if (each == null) {
                this.mainBuilder.numericValue("0");
            } else {
                this.mainBuilder.numericValue(String.valueOf(each));
            }
            column++;
        }
    }

    /**
     * Gives subclasses direct use of the shared builder, for example createCellStyle for the
     * styled add helpers or writes the helpers do not cover.
     */
    protected ExcelBuilder getMainBuilder() {
        return this.mainBuilder;
    }
}
