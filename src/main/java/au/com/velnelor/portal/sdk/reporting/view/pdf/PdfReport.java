/*
 * Holds rendered PDF bytes as a report view whose MIME type is application/pdf.
 */
package au.com.velnelor.portal.sdk.reporting.view.pdf;

import au.com.velnelor.portal.sdk.reporting.view.AbstractReportView;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PdfReport extends AbstractReportView {
	private static final Logger LOG = LoggerFactory.getLogger(PdfReport.class);

	protected PdfReport(byte[] data) {
		super(data);
	}

	@Override
	public MimeType getMimeType() {
		try {
			return new MimeType("application/pdf");
		} catch (MimeTypeParseException e) {
			// A parse failure is logged and an empty MimeType is returned, so callers never see
			// the checked exception.
			LOG.error("Mime Type parsed error : ", e);
			LOG.error(e.getMessage());
			return new MimeType();
		}
	}

}
