/*
 * Checks that LoggingFilter puts the client IP address and session id into the SLF4J MDC while the
 * rest of the chain runs. The address comes from the x-forwarded-for header when present and
 * otherwise from the remote address; without a session the id is <NON-EXISTENT>.
 */
package au.com.velnelor.portal.sdk.web;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import javax.servlet.GenericServlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.Test;
import org.slf4j.MDC;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class LoggingFilterTest
{
    /**
     * Runs the request through the filter and returns the MDC as the next servlet saw it.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> mdcSeenByTheChain(MockHttpServletRequest request) throws Exception
    {
        // A one-element array lets the anonymous servlet hand its copy out, since a captured local
        // variable must be effectively final.
        final Map<String, String>[] seen = new Map[1];
        new MockFilterChain(new GenericServlet()
        {
            @Override
            public void service(ServletRequest req, ServletResponse res)
            {
                // The copy is taken inside the servlet, so it shows the MDC as it stands while the
                // filter's chain call is in progress.
                seen[0] = MDC.getCopyOfContextMap();
            }
        }, new LoggingFilter()).doFilter(request, new MockHttpServletResponse());
        return seen[0];
    }

    @Test
    public void chainRunsWithIpAddressAndSessionInTheMdc() throws Exception
    {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("x-forwarded-for", "203.0.113.7, 198.51.100.2, 192.0.2.1");
        request.setSession(new MockHttpSession(null, "session-42"));

        Map<String, String> mdc = mdcSeenByTheChain(request);
        assertEquals("198.51.100.2", mdc.get("ipAddress"));
        assertEquals("session-42", mdc.get("sessionId"));
    }

    @Test
    public void withoutHeaderOrSessionTheRemoteAddressIsUsed() throws Exception
    {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("192.0.2.9");

        Map<String, String> mdc = mdcSeenByTheChain(request);
        assertEquals("192.0.2.9", mdc.get("ipAddress"));
        assertEquals("<NON-EXISTENT>", mdc.get("sessionId"));
        // Reading the session id must not create a session.
        assertEquals(null, request.getSession(false));

        request.addHeader("x-forwarded-for", "203.0.113.7");
        // A header with a single address yields that address and takes precedence over the remote
        // address.
        assertEquals("203.0.113.7", mdcSeenByTheChain(request).get("ipAddress"));
    }
}
