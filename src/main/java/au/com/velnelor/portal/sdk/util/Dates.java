package au.com.velnelor.portal.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * All Dates related functions should be placed in this class. This will make
 * functional maintenance ease.
 */
public abstract class Dates {
    
    /** The Constant FORMAT_SHORT. */
    private static final String FORMAT_SHORT = "dd/MM/yyyy";
    
    /** The Constant FORMAT_NORMAL. */
    private static final String FORMAT_NORMAL = "dd/MM/yyyy HH:mm:ss";

    /** The Constant FORMAT_SOAP. */
    private static final String FORMAT_SOAP = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(Dates.class);

    /**
     * Instantiates a new dates.
     */
    private Dates() {

    }

    /**
     * Normalize the given Date to Midnight using the Joda time API.
     *
     * @param d Date to be normalized to midnight.
     * @return Normalized to midnight Date.
     */
    public static Date normalizeToMidnight(final Date d) {
        Assert.notNull(d, "NULL date cannot be normalized to midnight");
        // Midnight is the start of the day in the JVM default time zone.
        return new DateTime(d.getTime()).toDateMidnight().toDate();
    }

    /**
     * Normalize the given Date to the given hour of the day.
     *
     * @param d Date to be normalized to midnight.
     * @param normalHour Hour of the day for this Date.
     * @return Hour normalized Date.
     */
    public static Date normalizeTo(final Date d, final int normalHour) {
        Assert.notNull(d, "NULL date cannot be normalized to " + normalHour);
        // The hours are added to midnight rather than set. On a daylight-saving change day the
        // clock hour can be off by one. 24 gives the next midnight.
        return new DateTime(d.getTime()).toDateMidnight().toDateTime().plusHours(
                normalHour).toDate();
    }

    /**
     * Shortcut function for getting a Date format using SimpleDateFormat. Use
     * JodaTime API if the used requirement will take advantage of the JodaTime.
     *
     * @param d Date value.
     * @param formatStr String containing pattern of the outcome.
     * @return date format
     */
    public static String format(final Date d, final String formatStr) {
        // A new formatter is made on each call because one SimpleDateFormat must not be shared
        // between threads. The default zone and locale apply.
        final SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(d);
    }

    /**
     * Quick method for getting a default formatted Date value.
     *
     * @param date Date to be formatted.
     * @return String with Date in default format.
     */
    public static String format(final Date date) {
        return format(date, FORMAT_NORMAL);
    }

    /**
     * Convert the specified date to a date string in dd/MM/yyyy format.
     *
     * @param date Date to convert
     * @return Date as string in dd/MM/yyyy format
     */
    public static String formatShort(final Date date) {
        return format(date, FORMAT_SHORT);
    }

    /**
     * Formats the date to SOAP standard datetime, with a colon inserted in
     * the timezone offset.
     *
     * @param date Date object which will be represented as SOAP datetime
     * @return String value representing Date as SOAP datetime
     */
    public static String formatSOAP(final Date date) {
        final String sDate = format(date, FORMAT_SOAP);
        // Pattern Z gives an offset like +1000. The colon goes before the last two characters, so
        // it becomes +10:00.
        final int pos = sDate.length() - 2;
        return sDate.substring(0, pos) + ":" + sDate.substring(pos);
    }

    /**
     * Parse a String representation of a Date to an actual Date.
     *
     * @param date String representation of a Date.
     * @param formatStr format
     * @return parse
     */
    public static Date parse(final String date, final String formatStr) {
        // The parser is lenient, so day 32 of January rolls into February. Text after the matched
        // part is ignored. A failure becomes IllegalArgumentException naming the input and the
        // pattern.
        final SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            return sdf.parse(date);
        }
        catch (final ParseException e) {
            throw new IllegalArgumentException(
                    "Could not parse provide date '" + date
                            + "' in designated format '" + formatStr + "'", e);
        }
    }

    /**
     * Fetching value as a Date using the default types.
     *
     * @param dateStr Datetime value in String representation.
     * @return Date value of the paramater.
     */
    public static Date parse(final String dateStr) {
        return parse(dateStr, FORMAT_NORMAL);
    }

    /**
     * Convert the specified date string in dd/MM/yyyy format to a date object.
     *
     * @param dateStr Date to convert as string value expected in dd/MM/yyyy
     * format
     * @return Date parsed
     */
    public static Date parseShort(final String dateStr) {
        return parse(dateStr, FORMAT_SHORT);
    }

    /**
     * Return the current date but with available dayOffset -- a positive number
     * means that it is in the future, a negative number means that it is in the
     * past.
     *
     * @param dayOffset number of days for this new Date instance.
     * @return Date using current time with number of days added or subtracted
     * from.
     */
    public static Date newDateWithOffset(final int dayOffset) {
        // The time of day is kept. plusDays keeps the clock time across daylight-saving changes
        // rather than adding a fixed 24 hours.
        return new DateTime().plusDays(dayOffset).toDate();
    }

    /**
     * Return a Date based on offsetting an initial Date by the given number of
     * days. A positive number means that it is in the future, a negative number
     * means that it is in the past.
     *
     * @param d original Date to be dayOffsets.
     * @param dayOffset number of days for this new Date instance.
     * @return Date using original Date's time instance added or subtracted with
     * number of days
     */
    public static Date newDateWithOffset(final Date d, final int dayOffset) {
        // A null d gives a DateTime for the current moment, so the offset is applied to now.
        return new DateTime(d).plusDays(dayOffset).toDate();
    }

    /**
     * Return a Date object representing Tomorrow's date.
     *
     * @return Date representing tomorrow's date.
     */
    public static Date tomorrow() {
        return newDateWithOffset(1);
    }

    /**
     * Return a Date object representing yesterday's date.
     *
     * @return Date instance representing the previous day of today.
     */
    public static Date yesterday() {
        return newDateWithOffset(-1);
    }

    /**
     * Checks to see if provided Date's is Today.
     *
     * @param d Date to be checked.
     * @return True if Date is for the current day and false otherwise.
     */
    public static boolean isToday(final Date d) {
        // Both sides are cut to midnight in the default zone, so any time on the current day
        // matches.
        final DateTime now = new DateTime().toDateMidnight().toDateTime();
        final DateTime dt = new DateTime(d).toDateMidnight().toDateTime();
        return dt.equals(now);
    }

    /**
     * Merge the date parts of date with the time parts of hour.
     *
     * @param dateData Date reference to extract the date parts.
     * @param hourData Date reference to extract the time parts.
     * @return Merging the date parts with the time parts.
     */
    public static Date merge(final Date dateData, final Date hourData) {
        final DateTime date = new DateTime(dateData);
        final DateTime hour = new DateTime(hourData);
        // The year, month and day come from dateData, and the time down to milliseconds comes from
        // hourData, both read in the default zone.
        final DateTime retValue = new DateTime(date.getYear(), date
                .getMonthOfYear(), date.getDayOfMonth(), hour.getHourOfDay(),
                hour.getMinuteOfHour(), hour.getSecondOfMinute(), hour
                        .getMillisOfSecond());
        return retValue.toDate();
    }

    /**
     * Check to see if the two dates occur on the same day (regardless of time).
     *
     * @param d1 First date.
     * @param d2 Second date.
     * @return True if d1 and d2 fall on the same calendar day (regardless of
     * time) and false otherwise.
     */
    public static boolean isSameDay(final Date d1, final Date d2) {
        final DateTime dt1 = new DateTime(d1);
        final DateTime dt2 = new DateTime(d2);

        return dt1.getYear() == dt2.getYear() && //

                dt1.getMonthOfYear() == dt2.getMonthOfYear() && //

                dt1.getDayOfMonth() == dt2.getDayOfMonth();
    }

    /**
     * Where candidate is between startDate and endDate(inclusive of startDate
     * and endDate and both given dates are normalized to midnight). For
     * instance, if endDate is 2007-01-01 10:20:30, this method will correctly
     * consider 2007-01-01 10:20:30 within range. Also, 2007-01-01 16:12:55 will
     * be considered to be within range even if end date is normalized provided
     * both are expected to be normalized to midnight.
     *
     * @param candidate Date to evaluate
     * @param startDate Inclusive start date
     * @param endDate Inclusive end date
     * @return true, if checks if is within normalized range
     */
    public static boolean isWithinNormalizedRange(final Date candidate,
            final Date startDate, final Date endDate) {
        final DateTime candidateDT = new DateTime(candidate);
        // Only the start is cut to midnight. The candidate keeps its time, and the equals check
        // covers a candidate exactly at that midnight, since isAfter is strict.
        final DateTime startDateDT = new DateTime(normalizeTo(startDate, 0));
        // The end is moved to the following midnight and used as an exclusive bound, so any time
        // on the end day is inside the range, whatever time endDate carries.
        final DateTime e1 = new DateTime(endDate).plusDays(1)
                .toDateMidnight().toDateTime();
        return candidateDT.equals(startDateDT)
                || (candidateDT.isAfter(startDateDT) && candidateDT
                        .isBefore(e1));
    }

    /**
     * Get all Dates consecutively with a single increment of a day from
     * specified start to end date.
     * 
     * It should note that this method return a list of consecutive dates using
     * midnight hour. This method will always adict on midnight. Should the user
     * send a date that it not on midnight of a given day, then it will result
     * on unexpected results.
     *
     * @param startDateInclusive First date of range, inclusive.
     * @param endDateExclusive Last date of range, exclusive.
     * @return list of dates within range
     */
    private static List<Date> getDatesWithinHalfOpenRange(
            final DateTime startDateInclusive, final DateTime endDateExclusive) {
        final List<Date> result = new ArrayList<Date>();
        // Only the start is cut to midnight. For example, a start at 15:00 on the 5th and an end
        // at 10:00 on the 7th give midnights of the 5th, 6th and 7th. If the end is not after the
        // start's midnight, the list is empty.
        final DateTime start = startDateInclusive.toDateMidnight().toDateTime();
        DateTime current = start;
        while (current.isBefore(endDateExclusive)) {
            result.add(current.toDate());
            current = current.plusDays(1);
        }
        return result;
    }

    /**
     * Get all dates from the specified start to end date. Take note that this
     * method will return a list of Dates which will be inclusive of the
     * startDateInclusive and up to but not inclusive of endDateExclusive.
     *
     * @param startDateInclusive First date of range.
     * @param endDateExclusive Last date of range.
     * @return list of dates within range
     */
    public static List<Date> getDatesWithinRange(final Date startDateInclusive,
            final Date endDateExclusive) {
        return getDatesWithinHalfOpenRange(new DateTime(startDateInclusive),
                new DateTime(endDateExclusive));
    }

    /**
     * Get all dates from the specified start to end date. Take note that this
     * method will return a list of Dates which will be inclusive of the
     * startDateInclusive and up to and inclusive of endDateInclusive.
     *
     * @param startDateInclusive First date of range.
     * @param endDateInclusive Last date of range.
     * @return list of dates within closed range
     */
    public static List<Date> getDatesWithinClosedRange(
            final Date startDateInclusive, final Date endDateInclusive) {
        // One day is added to the end so that its day is included. An equal start and end at
        // midnight give one element.
        return getDatesWithinHalfOpenRange(new DateTime(startDateInclusive),
                new DateTime(endDateInclusive).plusDays(1));
    }

    /**
     * Given a specific date, return date and time representing the first and
     * last millisecond of the day.
     *
     * @param date the date
     * @return list of dates within same at the start and end of the day.
     */
    public static List<Date> getDatesWithinSameDay(final Date date) {
        final List<Date> results = new ArrayList<Date>(2);

        final DateTime dateTime = new DateTime(date);

        // The first and last millisecond of the day in the date's zone: 00:00:00.000 and
        // 23:59:59.999.
        final Date startDateTime = dateTime.withTime(0, 0, 0, 0).toDate();

        final Date endDateTime = dateTime.withTime(23, 59, 59, 999).toDate();

        results.add(startDateTime);
        results.add(endDateTime);
        // The start always comes before the end, so sorting leaves the order unchanged.
        java.util.Collections.sort(results);

        return results;
    }

    /**
     * To xml gregorian calendar.
     *
     * @param date the date
     * @return the XML gregorian calendar
     */
    public static XMLGregorianCalendar toXMLGregorianCalendar(final Date date) {
        Assert.notNull(date, "date for convert cannot be NULL");

        // The calendar uses the default zone, so the XML value carries the JVM's offset.
        final GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(
                    calendar);
        }
        catch (final DatatypeConfigurationException e) {
            LOG.error("Failed to convert java.util.Date to XMLGregorianCalendat",
                    e);
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Converts XMLGregorianCalendar object to Date object. No Timezone
     * manipulation is applied.
     *
     * @param cal the cal
     * @return java.util.Date object
     */
    public static Date toDate(final XMLGregorianCalendar cal) {
        Assert.notNull(cal, "XML Gregorian Calendar cannot be null");
        // The instant is kept as it is; no time zone conversion is applied.
        return cal.toGregorianCalendar().getTime();
    }

    /**
     * Checks if is midnight.
     *
     * @param date the date
     * @return true, if is midnight
     */
    public static boolean isMidnight(final Date date) {
        final DateTime dateTime = new DateTime(date);
        final int hourOfDay = dateTime.getHourOfDay();
        // Any time from 00:00 up to 00:59:59.999 counts.
        return hourOfDay >= 0 && hourOfDay < 1;
    }

    /**
     * Get the number of days in the month of the given date.
     *
     * @param date the date
     * @return number of days in a month given a date
     */
    public static int getNumberOfDaysInMonthOf(final Date date) {
        final DateTime dateTime = new DateTime(date);
        // GregorianCalendar months start at 0, so Joda's month number, which starts at 1, points
        // one month ahead. For example, March (3) becomes April, which gives index 2 and 31 days.
        // December (12) rolls into January of the next year, which gives index 11.
        final GregorianCalendar c = new GregorianCalendar(dateTime.getYear(),
                dateTime.getMonthOfYear(), 1);
        final int[] daysInMonths = new int[] { 31, 28, 31, 30, 31, 30, 31, 31,
                30, 31, 30, 31 };

        // Only February is adjusted. For February, c is in March of the same year, so the
        // leap-year test uses the right year.
        daysInMonths[1] += c.isLeapYear(c.get(Calendar.YEAR)) ? 1 : 0;

        // Gregorian calendar starts with index = 0
        final int index = c.get(Calendar.MONTH) == 0 ? 11 : c
                .get(Calendar.MONTH) - 1;

        return daysInMonths[index];
    }

    /**
     * Obtains the number of days in between startDate inclusive and endDate
     * exclusive.
     *
     * @return the number of days in between
     */
    public static int getNumberOfDaysInBetween(final Date start,
            final Date end) {
        // Both ends are cut to midnight, so times of day are ignored. For example, 23:00 on one
        // day to 01:00 on the next gives 1.
        final DateTime startDate = new DateTime(normalizeToMidnight(start));
        final DateTime endDate = new DateTime(normalizeToMidnight(end));
        
        // Endate always MUST be equal to or later that start date
        Assert.isTrue(!endDate.isBefore(startDate.getMillis()), "End Date must be later that or equal to Start Date");
        
        final Period period = new Period(startDate.getMillis(),
                endDate.getMillis(), PeriodType.days());
        return period.getDays();
    }

}
