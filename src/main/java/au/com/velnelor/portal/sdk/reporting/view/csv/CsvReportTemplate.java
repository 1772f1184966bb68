/*
 * Adapts a CsvBuilderTemplate to ReportTemplateIF. merge rejects a null model, renders the model
 * through the builder template into an in-memory buffer, and wraps the finished bytes in a
 * CsvReport. The whole report is built in memory before it is returned, so a view is only created
 * once rendering has completed.
 */
package au.com.velnelor.portal.sdk.reporting.view.csv;

import au.com.velnelor.portal.sdk.reporting.ReportModelIF;
import au.com.velnelor.portal.sdk.reporting.view.ReportTemplateIF;
import au.com.velnelor.portal.sdk.reporting.view.ReportViewIF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public class CsvReportTemplate<T> implements ReportTemplateIF<T> {

    private static final Logger LOG = LoggerFactory.getLogger(CsvReportTemplate.class);
    private final CsvBuilderTemplate<T> template;

    /**
     * The template is not null-checked here; a null one fails with NullPointerException on the
     * first merge.
     */
    public CsvReportTemplate(CsvBuilderTemplate<T> template) {
        this.template = template;
    }

    @Override
    public final ReportViewIF merge(ReportModelIF<T> model) {
        // Assert.notNull throws IllegalArgumentException for a null model.
        Assert.notNull(model, "Report model to be merged with Csv Template cannot be NULL");

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // An IOException is logged and rethrown unchecked, so no report with partial content
            // is returned.
            template.renderWith(model, byteArrayOutputStream);
        } catch (IOException e) {
            LOG.error("Error writing model to output stream : ", e);
            throw new UncheckedIOException("CSV Report could not be generated", e);
        }

        // toByteArray returns a copy of the buffer, which CsvReport clones again and keeps.
        return new CsvReport(byteArrayOutputStream.toByteArray());
    }
}
