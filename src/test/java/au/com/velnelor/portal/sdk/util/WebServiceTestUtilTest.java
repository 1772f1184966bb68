/*
 * Loads mock web-service responses by path: XML is unmarshalled into the JAXB-bound Greeting
 * through two loaders, and JSON is returned as raw text. A missing JSON resource ends in a
 * RuntimeException.
 */
package au.com.velnelor.portal.sdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WebServiceTestUtilTest
{
    @Test
    public void mockResponsesAreReadFromTheClasspath()
    {
        // Both loaders get the same relative path and must read the same attribute and element
        // values.
        Greeting fromSystemPath = WebServiceTestUtil.createMockResponse(Greeting.class, "mock/greeting.xml");
        Greeting fromClasspath = WebServiceTestUtil.createMockResponseFromClasspath(Greeting.class, "mock/greeting.xml");

        assertEquals("G'day", fromSystemPath.text);
        assertEquals(3, fromSystemPath.count);
        assertEquals("G'day", fromClasspath.text);
        // The JSON comes back verbatim, trailing newline included, rather than parsed.
        assertEquals("{\"text\":\"G'day\",\"count\":3}\n", WebServiceTestUtil.createMockJsonResponseFromClasspath("mock/greeting.json"));
    }

    @Test(expected = RuntimeException.class)
    public void aMissingJsonFileFails()
    {
        WebServiceTestUtil.createMockJsonResponseFromClasspath("mock/missing.json");
    }
}
