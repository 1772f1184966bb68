/*
 * Contract for a rendered report: its MIME type, plus a method that writes its bytes to a stream.
 */
package au.com.velnelor.portal.sdk.reporting.view;

import java.io.IOException;
import java.io.OutputStream;

import javax.activation.MimeType;

public interface ReportViewIF {

    MimeType getMimeType();

    void writeTo(OutputStream outputstream) throws IOException;
}
