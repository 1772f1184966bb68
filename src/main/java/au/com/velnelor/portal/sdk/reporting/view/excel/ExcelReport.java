/*
 * Excel report view over rendered workbook bytes. Its constructor is package-private, so instances
 * come from this package, as ExcelReportTemplate creates them.
 */
package au.com.velnelor.portal.sdk.reporting.view.excel;

import au.com.velnelor.portal.sdk.reporting.view.AbstractReportView;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelReport extends AbstractReportView {

    private static final Logger LOG = LoggerFactory.getLogger(ExcelReport.class);

    ExcelReport(byte[] data) {
        super(data);
    }

    /**
     * A parse failure is logged twice, once with the stack trace and once with the message, and an
     * empty MimeType is returned instead of an exception.
     */
    @Override
    public final MimeType getMimeType() {
        try {
            return new MimeType("application/vnd.ms-excel");
        } catch (MimeTypeParseException e) {
            LOG.error("Mime Type parsed error : ", e);
            LOG.error(e.getMessage());
            return new MimeType();
        }
    }
}
