package au.com.velnelor.portal.sdk.reporting.view.pdf;

import au.com.velnelor.portal.sdk.util.Dates;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This PDF Builder class makes it easy construct a PDF document. This class acts
 * as a wrapper to the lowagie pdf API. It is not required that the
 * <code>Document</code> of this class is grabbed and appended with text/tables.
 * However, it is encourage to use these fluid methods to construct the document
 * rather to use the <code>Document</code> object reference of this class.
 */
public class PdfBuilder {

    /**
     * Selects the page layout for the constructor. Only PORTRAIT is tested for, so every other
     * value gives landscape.
     */
    public static enum OrientationEnum {
        LANDSCAPE,
        PORTRAIT
    }

    private static final Logger LOG = LoggerFactory.getLogger(PdfBuilder.class);
    private static int DEFAULT_FONT_SIZE = 12;

    private Document document;
    private PdfPTable currentTable;
    private Paragraph title;

    /**
     * Any value other than PORTRAIT, including null, gives an A4 landscape page.
     */
    public PdfBuilder(OrientationEnum orientation) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("creating a new pdf document");
        }
        if (OrientationEnum.PORTRAIT == orientation) {
            document = new Document(PageSize.A4);
        }
        else {
            // A4 landscape is the rotation of the A4
            document = new Document(PageSize.A4.rotate());

        }

    }

    public static PdfBuilder createInLandscape() {
        return new PdfBuilder(OrientationEnum.LANDSCAPE);
    }

    public static PdfBuilder createInPortrait() {
        return new PdfBuilder(OrientationEnum.PORTRAIT);
    }

    public final Document getDocument() {
        return document;
    }

    /**
     * Write the document to the output stream. Documents can be closed only
     * once. When this method is called, it will close the document so the
     * document will become close. It means that no more changes, additional
     * data can be added to this document from this point onwards.
     *
     * @param outputStream stream the PDF is written to
     * @throws IOException if the document cannot be written
     */
    public void writeTo(OutputStream outputStream) throws IOException {
        try {
            // The writer has to be attached before open() so that content added afterwards goes to
            // outputStream.
            PdfWriter.getInstance(document, outputStream);
            document.open();
            // The title is added before the table so that it appears above it. Only the table that
            // is current at this point is written, if there is one.
            if (title != null) {
                document.add(title);
            }
            if (currentTable != null) {
                document.add(currentTable);
            }
            // Closing flushes the PDF to the stream. After this the document takes no more
            // content, so call this method once per builder.
            document.close();
        }
        catch (DocumentException e) {
            // this exception is re-thrown wrapped in an IOException.
            throw new IOException(e);
        }
    }

    /**
     * Replaces any earlier title. The 10 point spacing after it separates the title from the
     * table.
     */
    public void title(String title) {
        Paragraph para = new Paragraph(title);
        para.setSpacingAfter(10F);
        this.title = para;
    }

    public final Paragraph getTitleParagraph() {
        return title;
    }

    /**
     * Starting a new table drops the previous one, because only the current table is written by
     * writeTo.
     */
    public PdfPTable table(int numberOfColumn) {
        this.currentTable = new PdfPTable(numberOfColumn);
        return this.currentTable;
    }

    public final PdfPTable getCurrentTable() {
        return currentTable;
    }

    /**
     * table() must be called first, since cells go to currentTable.
     */
    public void stringValue(String value, int fontSize) {
        Font font = new Font(Font.UNDEFINED, fontSize);
        Phrase phrase = new Phrase(value, font);
        currentTable.addCell(phrase);
    }

    public void stringValue(String value) {
        Font font = new Font(Font.UNDEFINED, DEFAULT_FONT_SIZE);
        Phrase phrase = new Phrase(value, font);
        currentTable.addCell(phrase);
    }

    /**
     * The pattern follows SimpleDateFormat rules. The cell uses the table's default font, not
     * DEFAULT_FONT_SIZE.
     */
    public void dateValue(String formatString, Date value) {
        String dateInString = Dates.format(value, formatString);
        currentTable.addCell(dateInString);
    }
}
