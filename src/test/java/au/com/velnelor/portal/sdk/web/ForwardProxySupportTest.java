/*
 * Checks that a RestTemplate built on ForwardProxySupport sends plain http requests through the
 * proxy named by the https.proxyHost and https.proxyPort system properties, and connects directly
 * when the port is not set. A loopback ServerSocket acts as proxy or as target server, and a
 * background task accepts one request, answers "ok" and returns the request line, whose form shows
 * which role it played.
 */
package au.com.velnelor.portal.sdk.web;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.web.client.RestTemplate;

public class ForwardProxySupportTest
{
    /**
     * One thread is enough because each test starts a single answerOnce task.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ServerSocket server;

    @Before
    public void startServer() throws Exception
    {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // A missed request makes accept time out after 10 seconds, failing the task instead of
        // blocking forever.
        server.setSoTimeout(10000);
    }

    @After
    public void stop() throws Exception
    {
        // System properties are JVM-wide, so they are cleared to keep one test's proxy settings
        // out of the next; shutdownNow interrupts a task still waiting.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.close();
        executor.shutdownNow();
    }

    /**
     * Answers one request with "ok" and gives back its request line.
     */
    private Future<String> answerOnce()
    {
        return executor.submit(new Callable<String>()
        {
            @Override
            public String call() throws Exception
            {
                try (Socket socket = server.accept())
                {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
                    String requestLine = in.readLine();
                    // Reads header lines up to the blank line that ends them, so the reply is sent
                    // only after the whole request head has arrived.
                    while (!in.readLine().isEmpty())
                    {
                    }
                    OutputStream out = socket.getOutputStream();
                    // Content-Length 2 matches the body "ok", and Connection: close tells the
                    // client the socket ends when the try block closes it.
                    out.write("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes("US-ASCII"));
                    out.flush();
                    return requestLine;
                }
            }
        });
    }

    @Test
    public void requestsGoThroughTheProxyNamedBySystemProperties() throws Exception
    {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        Future<String> requestLine = answerOnce();

        assertEquals("ok", new RestTemplate(new ForwardProxySupport()).getForObject("http://portal.example/status", String.class));
        // Through a proxy the request line carries the absolute URL, so portal.example is never
        // resolved or contacted.
        assertEquals("GET http://portal.example/status HTTP/1.1", requestLine.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void withoutPropertiesRequestsGoDirect() throws Exception
    {
        // With the host set but no port, the request goes straight to the server and its request
        // line holds only the path.
        System.setProperty("https.proxyHost", "127.0.0.1");
        Future<String> requestLine = answerOnce();

        String url = "http://127.0.0.1:" + server.getLocalPort() + "/status";
        assertEquals("ok", new RestTemplate(new ForwardProxySupport()).getForObject(url, String.class));
        assertEquals("GET /status HTTP/1.1", requestLine.get(10, TimeUnit.SECONDS));
    }
}
