package au.com.velnelor.portal.sdk.reporting.view.pdf;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;
import au.com.velnelor.portal.sdk.reporting.view.ReportTemplateIF;
import au.com.velnelor.portal.sdk.reporting.view.ReportViewIF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * The Class PdfReportTemplate.
 *
 * @param <T> the generic type
 */
public class PdfReportTemplate<T> implements ReportTemplateIF<T> {
	
	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(PdfReportTemplate.class);
	
	/** The template. */
	private final PdfBuilderTemplate<T> template;
	
	/**
	 * Instantiates a new pdf report template.
	 *
	 * @param template the template
	 */
	public PdfReportTemplate(PdfBuilderTemplate<T> template) {
		this.template = template;
	}

	/* (non-Javadoc)
	 * @see au.com.velnelor.portal.sdk.reporting.view.ReportTemplateIF#merge(au.com.velnelor.portal.sdk.reporting.ReportModelIF)
	 */
	@Override
	public ReportViewIF merge(final ReportModelIF<T> model) {
		// A null model fails here with IllegalArgumentException, before any rendering starts.
		Assert.notNull(model, "Report model to be merged with Pdf Template cannot be NULL");
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		
		// A write failure is logged and rethrown unchecked, so no report with partial content is
		// returned.
		try {
			template.renderWith(model, byteArrayOutputStream);
		} catch (IOException e) {
			LOG.error("Error writing model to output stream : ", e);
			throw new UncheckedIOException("Pdf Report could not be generated", e);
		}
		return new PdfReport(byteArrayOutputStream.toByteArray());
	}

}
