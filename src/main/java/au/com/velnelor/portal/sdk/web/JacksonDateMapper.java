package au.com.velnelor.portal.sdk.web;

import java.text.SimpleDateFormat;

import javax.annotation.PostConstruct;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * A dateFormat issue with Jackson ObjectMapper, which is used in Spring mvc to convert
 * a date object type to javascript expected type.
 *
 */
public class JacksonDateMapper extends ObjectMapper
{
    /**
     * The mask is read only in afterPropertiesSet, so setMask must run before it. Changes made
     * later have no effect.
     */
    private String mask ="dd/MM/yyyy";
    @PostConstruct
    public void afterPropertiesSet() throws Exception
    {
        /*
         * Disable WRITE_DATES_AS_TIMESTAMPS so dates are written with the mask
         * instead of as milliseconds.
         */
        super.configure(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS, false);
        setDateFormat(new SimpleDateFormat(mask));
    }

    public void setMask(String mask)
    {
        this.mask = mask;
    }
}
