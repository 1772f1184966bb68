/*
 * Checks MsisdnUtil conversions between Australian national numbers that start with 0 and MSISDN
 * numbers that start with 61, both for mobiles and for subscriber numbers in general. Each
 * conversion returns input already in its target form unchanged. Invalid input throws
 * IllegalArgumentException whose message names the number, with a different prefix for each kind
 * of number.
 */
package au.com.velnelor.portal.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MsisdnUtilTest {

    @Test
    public void mobileNumbersConvertBetweenNationalAndMsisdnForms() {
        assertTrue(MsisdnUtil.isMobileNumber("0412345678"));
        assertTrue(MsisdnUtil.isMsisdn("61412345678"));
        // The leading 0 becomes 61: 0412345678 turns into 61412345678. stripCountryCode does the
        // reverse.
        assertEquals("61412345678", MsisdnUtil.toMsisdn("0412345678"));
        assertEquals("61412345678", MsisdnUtil.toMsisdn("61412345678"));
        assertEquals("0412345678", MsisdnUtil.stripCountryCode("61412345678"));
        assertEquals("0412345678", MsisdnUtil.stripCountryCode("0412345678"));
    }

    @Test
    public void subscriberNumbersTakeEveryAustralianPrefix() {
        // After the leading 0 or 61, area digits 2, 3, 7 and 8 are accepted here and 5 is
        // rejected.
        assertTrue(MsisdnUtil.isSubscriberNumber("0298765432"));
        assertTrue(MsisdnUtil.isMsisdnNumber("61298765432"));
        assertFalse(MsisdnUtil.isSubscriberNumber("0598765432"));
        assertFalse(MsisdnUtil.isMsisdnNumber(null));
        // An extra digit and a non-digit in the area position both fail, so the check covers
        // length as well as the characters.
        assertFalse(MsisdnUtil.isMsisdnNumber("612298765432"));
        assertFalse(MsisdnUtil.isMsisdnNumber("61|98765432"));
        assertFalse(MsisdnUtil.isSubscriberNumber("02298765432"));
        assertFalse(MsisdnUtil.isSubscriberNumber("0|98765432"));
        assertEquals("61298765432", MsisdnUtil.subscriberNumberToMsisdn("0298765432"));
        assertEquals("61798765432", MsisdnUtil.subscriberNumberToMsisdn("61798765432"));
        assertEquals("0898765432", MsisdnUtil.msisdnToSubscriberNumber("61898765432"));
        assertEquals("0398765432", MsisdnUtil.msisdnToSubscriberNumber("0398765432"));
    }

    @Test
    public void badNumbersAreRejectedWithTheNumberInTheMessage() {
        // A 02 number is not a mobile, and 6141234567 is one digit short of an MSISDN.
        assertFalse(MsisdnUtil.isMobileNumber("0212345678"));
        assertFalse(MsisdnUtil.isMsisdn("6141234567"));
        // Each bad number must fail both mobile conversions with the identical message "Invalid
        // mobile number = " followed by the number.
        String[] bad = {"0212345678", "6141234567"};
        for (String number : bad) {
            try {
                MsisdnUtil.toMsisdn(number);
                fail(number);
            } catch (IllegalArgumentException expected) {
                assertEquals("Invalid mobile number = " + number, expected.getMessage());
            }
            try {
                MsisdnUtil.stripCountryCode(number);
                fail(number);
            } catch (IllegalArgumentException expected) {
                assertEquals("Invalid mobile number = " + number, expected.getMessage());
            }
        }
        // Subscriber and MSISDN conversions use their own prefixes, and a null input still appears
        // in the message, as "null".
        try {
            MsisdnUtil.subscriberNumberToMsisdn(null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalid subscriber number = null", expected.getMessage());
        }
        try {
            MsisdnUtil.msisdnToSubscriberNumber("12345");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalid msisdn number = 12345", expected.getMessage());
        }
    }
}
