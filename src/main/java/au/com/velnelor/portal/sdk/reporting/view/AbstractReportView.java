/*
 * Base report view that holds rendered bytes and writes them whole to any stream; subclasses
 * supply only the MIME type. The constructor clones the array, so later changes by the caller do
 * not alter the report.
 */
package au.com.velnelor.portal.sdk.reporting.view;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractReportView implements ReportViewIF {

    private final byte[] reportRawData;

    protected AbstractReportView(byte[] thisReportRawData) {
        this.reportRawData = thisReportRawData.clone();
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(this.reportRawData);
    }
}
