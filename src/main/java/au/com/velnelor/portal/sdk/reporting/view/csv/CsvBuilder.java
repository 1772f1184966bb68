/*
 * Accumulates CSV text in one in-memory StringBuilder through append calls that the caller makes
 * in order: values, delimiters and line breaks. writeTo then sends the whole text as bytes. Apart
 * from safeStringValue, values are appended without quoting or escaping. removeDelimiter lets a
 * caller drop a delimiter left over after a loop that delimits after each value.
 */
package au.com.velnelor.portal.sdk.reporting.view.csv;

import au.com.velnelor.portal.sdk.util.Strings;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvBuilder {

    private static final Logger LOG = LoggerFactory.getLogger(CsvBuilder.class);
    private final StringBuilder stringBuilder;
    private final String delimiter;

    public CsvBuilder(String delimiter) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("creating a new csv");
        }
        this.stringBuilder = new StringBuilder();
        this.delimiter = delimiter;
    }

    final void writeTo(OutputStream outputStream) throws IOException {
        // getBytes uses the JVM's default charset, so how non-ASCII text is encoded depends on
        // that setting.
        outputStream.write(this.stringBuilder.toString().getBytes());
    }

    public void stringValue(String value) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("setting string value : {}", value);
        }
        this.stringBuilder.append(value);
    }

    /**
     * A new SimpleDateFormat is built on each call. An invalid pattern throws
     * IllegalArgumentException, and a null date throws NullPointerException before anything is
     * appended.
     */
    public void dateValue(String formatString, Date value) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        String dateInString = sdf.format(value);
        if (LOG.isDebugEnabled()) {
            LOG.debug("setting date value : {}", dateInString);
        }
        this.stringBuilder.append(dateInString);
    }

    public void delimit() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("adding delimiter : {}", delimiter);
        }
        this.stringBuilder.append(delimiter);
    }

    /**
     * Removes the last occurrence anywhere in the text, not only at the end. For example, with
     * delimiter "," and text "a,b\n", the result is "ab\n". With no occurrence the text is
     * unchanged.
     */
    public void removeDelimiter() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("remove delimiter : {}", delimiter);
        }
        int foundidx = this.stringBuilder.lastIndexOf(delimiter);
        if (foundidx > -1) {
            this.stringBuilder.delete(foundidx, foundidx + delimiter.length());
        }

    }

    public void newLine() {
        // Rows end with a bare line feed.
        this.stringBuilder.append("\n");
    }

    /**
     * Commas become semicolons, then the delimiter and newlines become spaces, so the value stays
     * in one field and row. Null or empty values are written as the text "null".
     */
    public void safeStringValue(String value) {
        if (!Strings.isEmpty(value)) {
            // The order of replacements matters. With delimiter ";", "a,b" first becomes "a;b" and
            // then "a b". With delimiter ",", the second replace finds nothing left to change.
            stringValue(value.replace(",", ";").replace(delimiter, " ").replace("\n", " "));
        } else {
            stringValue("null");
        }
    }
}
