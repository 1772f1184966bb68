package au.com.velnelor.portal.sdk.reporting.view.pdf;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;

import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class PdfBuilderTemplate.
 *
 * @param <T> the generic type
 */
public abstract class PdfBuilderTemplate<T> {
    
    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(PdfBuilderTemplate.class);

    /**
     * Render with.
     *
     * @param model the model
     * @param outputStream the output stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    void renderWith(ReportModelIF<T> model, OutputStream outputStream) throws IOException {
        // Subclasses only build the content. Writing, and so closing the document, happens here,
        // so getBuilder should give a builder that has not been written yet.
        PdfBuilder builder = this.getBuilder(model);
        builder.writeTo(outputStream);
    }
    
    /**
     * Builds the PDF for the given report model.
     *
     * @param model the report model
     * @return the builder holding the PDF content
     */
    protected abstract PdfBuilder getBuilder(ReportModelIF<T> model);
    
}
