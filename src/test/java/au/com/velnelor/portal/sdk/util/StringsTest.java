/*
 * Checks Strings helpers: URL encoding and decoding, emptiness tests that count null, blank text
 * and the lowercase word "null" as empty, a digit check, joining values with a separator and
 * optional placeholder, splitting that drops empty pieces, and template merging.
 */
package au.com.velnelor.portal.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringsTest
{
    @Test
    public void stringHelpersEncodeCheckBuildSplitAndMerge()
    {
        // Space becomes + and é becomes its two UTF-8 bytes %C3%A9.
        assertEquals("a+b%26c%3D%C3%A9", Strings.urlEncode("a b&c=\u00e9"));
        assertEquals("a b&c=\u00e9", Strings.urlDecode("a+b%26c%3D%C3%A9"));
        assertTrue(Strings.isEmpty(" "));
        assertTrue(Strings.isAnyEmpty("a", null));
        assertFalse(Strings.isAllEmpty("", "a"));
        assertTrue(Strings.isNumeric("12,34"));
        assertEquals("A|BC", Strings.buildString(false, "|", "A", "", "BC"));
        assertArrayEquals(new String[] {"a", "b"}, Strings.toArrayWithoutEmptyString(",", "a,, ,b,"));
        assertEquals("Invalid = 042", Strings.mergeWithTemplate("Invalid = %1$s", "042"));
    }

    @Test
    public void emptyMeansNullBlankOrTheWordNull()
    {
        assertTrue(Strings.isEmpty("null"));
        assertFalse(Strings.isEmpty("NULL"));
        // "null" counts as empty, so encoding it yields null; "NULL" in capitals is not empty.
        assertNull(Strings.urlEncode("null"));
        assertNull(Strings.urlDecode(null));
        // With no arguments isAnyEmpty is true, and a null array makes isAllEmpty true.
        assertTrue(Strings.isAnyEmpty());
        assertTrue(Strings.isAllEmpty((String[]) null));
        assertFalse(Strings.isAnyEmpty("a", "b"));
    }

    @Test
    public void numericAcceptsDigitsDotsAndOneCommaTail()
    {
        // Leading zeros pass, but a dot, a second comma or empty text fail.
        assertTrue(Strings.isNumeric("0123"));
        assertFalse(Strings.isNumeric("0.5"));
        assertFalse(Strings.isNumeric("1,2,3"));
        assertFalse(Strings.isNumeric(""));
    }

    @Test
    public void buildStringShowsOrSkipsEmptyValues()
    {
        // With true, each empty value, null, "" or " ", is written as NULL; with false it is
        // skipped, so all-empty input gives "".
        assertEquals("A|NULL|BC", Strings.buildString(true, "|", "A", null, "BC"));
        assertEquals("NULL", Strings.buildString(true, "|", "", " "));
        assertEquals("", Strings.buildString(false, "|", "", " "));
        // A null template joins the non-empty values with | and drops the empty one.
        assertEquals("a|b", Strings.mergeWithTemplate(null, "a", "", "b"));
    }
}
