/*
 * Checks the date handling used with two JSON libraries: flexjson reads dates through
 * DeserializeJsonHelper's object factories, and JacksonDateMapper writes them with a date mask.
 * The default factory reads dd/MM/yyyy and rejects other text with JSONException, while the other
 * factory takes the pattern it is given.
 */
package au.com.velnelor.portal.sdk.web;

import static org.junit.Assert.assertEquals;

import au.com.velnelor.portal.sdk.util.Dates;

import flexjson.JSONDeserializer;
import flexjson.JSONException;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class JsonDatesTest
{
    /**
     * A bean with one Date property; being public and static, it can be created without an
     * enclosing test instance.
     */
    public static class Event
    {
        private Date when;

        public Date getWhen()
        {
            return when;
        }

        public void setWhen(Date when)
        {
            this.when = when;
        }
    }

    /**
     * A null pattern selects the default factory; any other pattern builds a factory for that
     * pattern.
     */
    private static Date read(String json, String pattern)
    {
        JSONDeserializer<Event> deserializer = new JSONDeserializer<Event>().use(Date.class, pattern == null
                ? DeserializeJsonHelper.getDefaultSupportedDateObjectFactory()
                : DeserializeJsonHelper.getOtherSupportedDateObjectFactory(pattern));
        return deserializer.deserialize(json, Event.class).getWhen();
    }

    @Test
    public void flexjsonReadsDatesWithTheHelperFactories()
    {
        assertEquals(Dates.parseShort("05/03/2024"), read("{\"when\":\"05/03/2024\"}", null));
        assertEquals(Dates.parseShort("05/03/2024"), read("{\"when\":\"2024-03-05\"}", "yyyy-MM-dd"));
    }

    @Test(expected = JSONException.class)
    public void aDateInAnotherPatternIsRejected()
    {
        read("{\"when\":\"2024-03-05\"}", null);
    }

    @Test
    public void jacksonWritesDatesWithTheMaskSetBeforeStart() throws Exception
    {
        Date date = Dates.parseShort("05/03/2024");
        JacksonDateMapper mapper = new JacksonDateMapper();
        // The mask is applied only when afterPropertiesSet runs: after setMask alone the output
        // stays dd/MM/yyyy, and it switches to yyyy-MM-dd only after a second afterPropertiesSet.
        mapper.afterPropertiesSet();
        assertEquals("{\"when\":\"05/03/2024\"}", mapper.writeValueAsString(Collections.singletonMap("when", date)));

        mapper.setMask("yyyy-MM-dd");
        assertEquals("{\"when\":\"05/03/2024\"}", mapper.writeValueAsString(Collections.singletonMap("when", date)));
        mapper.afterPropertiesSet();
        assertEquals("{\"when\":\"2024-03-05\"}", mapper.writeValueAsString(Collections.singletonMap("when", date)));
    }
}
