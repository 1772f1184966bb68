/*
 * Exercises the Dates helper: formatting and parsing in day/month/year patterns, shifting by days,
 * setting or merging the time of day, whole-day range checks, day counts and month lengths. The at
 * helper adds millisecond precision so tests can sit exactly on a day boundary. The isToday,
 * tomorrow and yesterday checks read the current clock, while the rest use fixed dates.
 */
package au.com.velnelor.portal.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class DatesTest {

    /**
     * Uses an explicit pattern with milliseconds so boundary instants such as 23:59:59.999 can be
     * built, which the second-precision parse cannot express.
     */
    private static Date at(String dateTime) {
        return Dates.parse(dateTime, "dd/MM/yyyy HH:mm:ss.SSS");
    }

    @Test
    public void formatsParsesShiftsAndMergesDates() {
        Date d = Dates.parse("05/03/2024 15:30:45");
        Date midnight = Dates.parseShort("05/03/2024");

        assertEquals("05/03/2024 15:30:45", Dates.format(d));
        assertEquals("05/03/2024", Dates.formatShort(d));
        // The SOAP form carries the local zone offset, which depends on the machine's default time
        // zone, so it is matched by pattern rather than compared exactly; the message argument
        // shows the actual text on failure.
        assertTrue(Dates.formatSOAP(d), Dates.formatSOAP(d).matches("2024-03-05T15:30:45\\.000[+-]\\d\\d:\\d\\d"));
        assertEquals(midnight, Dates.normalizeToMidnight(d));
        assertEquals("05/03/2024 09:00:00", Dates.format(Dates.normalizeTo(d, 9)));
        assertEquals("07/03/2024 15:30:45", Dates.format(Dates.newDateWithOffset(d, 2)));
        // merge keeps the day of the first date and takes the time of the second: 05/03/2024
        // 15:30:45 with 08:15:00 from 01/01/2000 gives 05/03/2024 08:15:00.
        assertEquals("05/03/2024 08:15:00", Dates.format(Dates.merge(d, Dates.parse("01/01/2000 08:15:00"))));
        assertTrue(Dates.isSameDay(d, midnight));
        assertFalse(Dates.isSameDay(d, Dates.parseShort("05/03/2023")));
        // The round trip through XMLGregorianCalendar must keep the exact instant, milliseconds
        // included.
        assertEquals(d, Dates.toDate(Dates.toXMLGregorianCalendar(d)));

        assertTrue(Dates.isToday(new Date()));
        assertFalse(Dates.isToday(Dates.tomorrow()));
        // Yesterday shifted forward one day must land on today, and tomorrow() must fall on the
        // same day as now shifted by one day.
        assertTrue(Dates.isToday(Dates.newDateWithOffset(Dates.yesterday(), 1)));
        assertTrue(Dates.isSameDay(Dates.tomorrow(), Dates.newDateWithOffset(1)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void parseRejectsTextThatIsNoDate() {
        Dates.parseShort("March 5th");
    }

    @Test
    public void rangesCountWholeDays() {
        Date start = at("05/03/2024 15:00:00.000");
        Date end = at("07/03/2024 10:00:00.000");

        // Both ends widen to whole days: with start 15:00 on the 5th and end 10:00 on the 7th,
        // everything from 00:00:00.000 on the 5th to 23:59:59.999 on the 7th is inside, and one
        // millisecond beyond either edge is not.
        assertTrue(Dates.isWithinNormalizedRange(at("05/03/2024 00:00:00.000"), start, end));
        assertTrue(Dates.isWithinNormalizedRange(at("07/03/2024 23:59:59.999"), start, end));
        assertFalse(Dates.isWithinNormalizedRange(at("04/03/2024 23:59:59.999"), start, end));
        assertFalse(Dates.isWithinNormalizedRange(at("08/03/2024 00:00:00.000"), start, end));

        List<Date> midnights = Arrays.asList(Dates.parseShort("05/03/2024"), Dates.parseShort("06/03/2024"), Dates.parseShort("07/03/2024"));
        // The list holds the midnight of each day the range touches, three here, and is empty when
        // start comes after end.
        assertEquals(midnights, Dates.getDatesWithinRange(start, end));
        assertEquals(midnights, Dates.getDatesWithinClosedRange(midnights.get(0), midnights.get(2)));
        assertTrue(Dates.getDatesWithinRange(end, start).isEmpty());
        // The same-day pair is the first and last millisecond of start's day.
        assertEquals(Arrays.asList(midnights.get(0), at("05/03/2024 23:59:59.999")), Dates.getDatesWithinSameDay(start));

        // isMidnight accepts any instant in the hour after midnight, 00:59:59.999 included, but
        // not 01:30.
        assertTrue(Dates.isMidnight(at("05/03/2024 00:59:59.999")));
        assertFalse(Dates.isMidnight(at("05/03/2024 01:30:00.000")));
    }

    @Test
    public void daysInMonthFollowLeapYearsAndTheYearEnd() {
        // February gives 29 in leap year 2024 and 28 in 2023; December and January, on either side
        // of a year end, both give 31.
        assertEquals(29, Dates.getNumberOfDaysInMonthOf(Dates.parseShort("10/02/2024")));
        assertEquals(28, Dates.getNumberOfDaysInMonthOf(Dates.parseShort("10/02/2023")));
        assertEquals(31, Dates.getNumberOfDaysInMonthOf(Dates.parseShort("31/12/2023")));
        assertEquals(31, Dates.getNumberOfDaysInMonthOf(Dates.parseShort("01/01/2024")));
    }

    @Test
    public void daysInBetweenIgnoreTheTimeOfDay() {
        // Days count by calendar date: 23:00 to 01:00 the next day is 1 though two hours pass, and
        // an earlier time on the same day gives 0 rather than failing; only an end on an earlier
        // date throws.
        assertEquals(1, Dates.getNumberOfDaysInBetween(at("05/03/2024 23:00:00.000"), at("06/03/2024 01:00:00.000")));
        assertEquals(0, Dates.getNumberOfDaysInBetween(at("05/03/2024 23:00:00.000"), at("05/03/2024 01:00:00.000")));
        try {
            Dates.getNumberOfDaysInBetween(at("06/03/2024 00:00:00.000"), at("05/03/2024 23:00:00.000"));
            fail("end before start accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
