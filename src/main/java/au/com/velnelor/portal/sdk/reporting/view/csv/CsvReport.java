/*
 * CSV report view over rendered bytes. Its constructor is package-private, so instances come from
 * this package, as CsvReportTemplate creates them.
 */
package au.com.velnelor.portal.sdk.reporting.view.csv;

import au.com.velnelor.portal.sdk.reporting.view.AbstractReportView;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvReport extends AbstractReportView {

    private static final Logger LOG = LoggerFactory.getLogger(CsvReport.class);

    CsvReport(byte[] csvData) {
        super(csvData);
    }

    /**
     * A parse failure is logged and an empty MimeType is returned, so callers always receive an
     * object instead of an exception.
     */
    @Override
    public final MimeType getMimeType() {
        try {
            return new MimeType("text/csv");
        } catch (MimeTypeParseException e) {
            LOG.error("Invalid MimeType specified", e);
        }
        return new MimeType();
    }
}
