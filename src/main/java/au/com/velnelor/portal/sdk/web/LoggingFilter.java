package au.com.velnelor.portal.sdk.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * This filter is responsible for putting logging values (such as sessionId and IP address)
 * into the Slf4j Mapped Diagnostic Context.
 */
public class LoggingFilter implements Filter
{
    private static final Logger LOG = LoggerFactory.getLogger(LoggingFilter.class);

    private static final String IP_ADDRESS = "ipAddress";
    private static final String SESSION_ID = "sessionId";

    /**
     * Nothing to configure.
     */
    @Override
    public void init(FilterConfig fc) throws ServletException
    {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,ServletException
    {
        // The values go into the MDC before the chain runs, so every log line written during the
        // request carries them. Both keys are removed from the thread once the chain returns.
        insertIPAddress((HttpServletRequest) request);
        insertSessionId((HttpServletRequest) request);
        try
        {
            chain.doFilter(request, response);
        }
        finally
        {
            MDC.remove(IP_ADDRESS);
            MDC.remove(SESSION_ID);
        }
    }

    @Override
    public void destroy()
    {
        MDC.clear();
    }

    private static void insertIPAddress(HttpServletRequest request)
    {
        MDC.put(IP_ADDRESS, getIpAddress(request));
    }

    private static void insertSessionId(HttpServletRequest request)
    {
        MDC.put(SESSION_ID, getSessionId(request));
    }

    private static String getSessionId(HttpServletRequest request)
    {
        // Passing false means logging never creates a session. Requests without one are logged as
        // "<NON-EXISTENT>".
        HttpSession session = request.getSession(false);
        if (session != null)
        {
            return session.getId();
        }

        return "<NON-EXISTENT>";
    }

    private static String getIpAddress(HttpServletRequest request)
    {
        String ip ;
        // With a header "a, b, c" the second entry "b" is used. A single entry is kept as it is,
        // untrimmed.
        if ((ip = request.getHeader("x-forwarded-for")) != null && !ip.isEmpty())
        {
            String[] ipArray = ip.split(",");

            if(ipArray.length > 1)
            {
                ip = ipArray[1].trim() ;
            }
        }
        else
        {
            // With no header the remote address is used, and the same second-entry rule is applied
            // to it.
            ip = request.getRemoteAddr();
            String[] ipArray = ip.split(",");

            if(ipArray.length > 1)
            {
                ip = ipArray[1].trim() ;
            }
        }

        return ip;
    }
}
