/*
 * Keeps the constructor arguments and returns them unchanged from the three getters. The rows
 * become the model's list, and the title becomes its single "title" attribute.
 */
package au.com.velnelor.portal.sdk.reporting;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A caller's model for the report tests: headers, rows and a "title" attribute.
 */
public class SimpleReportModel implements ReportModelIF<Object[]> {

    private final List<String> headers;
    private final List<Object[]> datas;
    private final Map<String, String> attributes;

    public SimpleReportModel(String title, List<String> headers, Object[]... rows) {
        this.headers = headers;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so add or remove
        // throws. No rows gives an empty list.
        this.datas = Arrays.asList(rows);
        // The attribute map is immutable and holds only "title".
        this.attributes = Collections.singletonMap("title", title);
    }

    @Override
    public List<String> getHeaders() {
        return headers;
    }

    @Override
    public List<Object[]> getDatas() {
        return datas;
    }

    @Override
    public Map<String, String> getReportAttributes() {
        return attributes;
    }
}
