/*
 * Builds a Spring HTTP request factory whose Apache HttpClient sends requests through the proxy
 * named by the https.proxyHost and https.proxyPort system properties when both are set, and uses
 * no proxy otherwise.
 */
package au.com.velnelor.portal.sdk.web;

import au.com.velnelor.portal.sdk.util.Strings;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

public class ForwardProxySupport extends HttpComponentsClientHttpRequestFactory
{
   private static final Logger LOG = LoggerFactory.getLogger(ForwardProxySupport.class);

    public ForwardProxySupport()
    {
        String propertyHost = System.getProperty("https.proxyHost");
        String propertyPort = System.getProperty("https.proxyPort");

        // Strings.isAnyEmpty counts null, blank or the literal "null" as empty, so either property
        // missing means no proxy.
        if(Strings.isAnyEmpty(propertyHost,propertyPort))
        {
            LOG.warn("There is no System Properties for proxy. No Proxy settings");
        }
        else
        {
            LOG.warn("Proxy set from system properties, {}:{}", propertyHost, propertyPort);

            // A non-numeric port makes Integer.parseInt throw NumberFormatException, which fails
            // the constructor.
            HttpHost  proxy = new HttpHost(propertyHost, Integer.parseInt(propertyPort));

            // The default proxy parameter applies to every route.
            getHttpClient().getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }

    }
}
