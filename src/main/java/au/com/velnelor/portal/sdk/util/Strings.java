package au.com.velnelor.portal.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A helper class for some String utils.
 *
 */
public final class Strings
{
    private static final Logger LOG = LoggerFactory.getLogger(Strings.class);

    private Strings()
    {
    }

    /**
     * URL decodes the given string.
     *
     * @param encodedString the string that needs decoding.
     * @return the decoded string or null
     */
    public static String urlDecode(final String encodedString)
    {
        // isAnyEmpty also treats blank text and the literal "null" as empty, so those inputs
        // return null rather than being decoded.
        if(isAnyEmpty(encodedString))
        {
            return null ;
        }

        try
        {
            // UTF-8 is a charset every JVM must support, so the catch branch is not expected to
            // run.
            return URLDecoder.decode(encodedString,"UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            LOG.warn("Could not decode: {} - returning original", encodedString, e);
            return encodedString;
        }
    }

    /**
     * URL encodes the given plain text string.
     *
     * @param plainText the string that needs encoding.
     * @return the encoded string or null
     */
    public static String urlEncode(final String plainText)
    {
        // Same rule as urlDecode: null, blank or "null" input gives null.
        if(isAnyEmpty(plainText))
        {
            return null ;
        }

        try
        {
            return URLEncoder.encode(plainText,"UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            LOG.warn("Could not encode: {} - returning original", plainText, e);
            return plainText;
        }
    }

    /**
     * Checks if the String is empty.
     *
     * @param arg The string to check
     * @return true if the string is empty, blank, "null" or null, and false otherwise.
     */
    public static boolean isEmpty(final String arg)
    {
        // The null check comes first so the later calls never run on null. Both " " and "null"
        // count as empty.
        return arg==null || arg.length()<1 || arg.equals("null") || arg.trim().length()<1;
    }

    /**
     * Checks if any string is empty or null
     * 
     * @param args The arguments to check
     * @return true if any string is empty or null and false if otherwise.
     */
    public static boolean isAnyEmpty(final String... args)
    {
        // A null array, or a call with no arguments, counts as empty.
        if(args==null || args.length<1)
        {
            return true;
        }
        
        for(String arg: args)
        {
            if(isEmpty(arg))
            {
                return true ;
            }
        }
        return false;
    }

    /**
     * Checks if the String is numeric
     *
     * @param arg The string to check
     * @return true if the string is numeric, false otherwise
     */
    public static boolean isNumeric(final String arg)
    {
        if (isEmpty(arg))
        {
            return false ;
        }
        // Matches a leading 1-9 followed by digits and dots, with an optional ",digits" tail, e.g.
        // "1.5" or "12,34". Input starting with 0 falls through to the digit loop, so "0123" gives
        // true and "0.5" gives false.
        if(arg.matches("^[1-9][\\.\\d]*(,\\d+)?$"))
        {
            return true ;
        }
        // check that it is all digits
        for (int i = 0; i < arg.length(); i++)
        {
            // Character.isDigit also accepts non-ASCII Unicode digits.
            if(!Character.isDigit(arg.charAt(i)))
            {
                return false ;
            }
        }
        return true ;
    }

    /**
     * Checks if all the args passed are empty string or null
     * 
     * @param args The arguments to check
     * @return true if all string is empty or null and false if otherwise.
     */
    public static boolean isAllEmpty(final String... args)
    {
        // A null array, or a call with no arguments, counts as all empty.
        if(args==null||args.length<1)
        {
            return true;
        }
        for(String arg : args)
        {
            if(!isEmpty(arg))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the string from each of the argument passed to it.
     * The params showNull and delimiter determine how string is build.
     * 
     * <table>
     *  <tr>
     *    <td>Arg's</td>
     *    <td>showNull</td>
     *    <td>delimiter</td>
     *    <td>result</td>
     *  </tr>
     *
     *  <tr>
     *    <td>| |</td>
     *    <td>true</td>
     *    <td>|</td>
     *    <td>NULL|NULL</td>
     *  </tr>      
     * 
     *  <tr>
     *    <td>A BC</td>
     *    <td>false</td>
     *    <td>|</td>
     *    <td>A|BC</td>
     *  </tr>       
     * 
     * </table>
     * 
     * @param showNull true if the word NULL should be show for empty string. If false, it will be omitted.
     * @param delimiter to separate each word passed as param
     * @param args The arguments
     * @return The end result string
     */
    public static String buildString(boolean showNull,String delimiter,final String... args)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // When every arg is empty the result is a single "NULL" (or ""), however many args were
        // passed.
        if(isAllEmpty(args) && !showNull)
        {
            return "";
        }

        if(isAllEmpty(args)&&showNull)
        {
            return "NULL";
        }

        boolean isFirstElement=true;

        for(String str:args)
        {
            // With showNull, empty args are written as "NULL". Without it they are skipped with no
            // delimiter, e.g. ("A","","BC") and "|" give "A|BC", or "A|NULL|BC" with showNull.
            if(!isEmpty(str)||showNull)
            {
                if(isFirstElement)
                {
                    isFirstElement=false;
                }
                else
                {
                    stringBuilder.append(delimiter);
                }
                stringBuilder.append(isEmpty(str)?"NULL":str);
            }
        }
        return stringBuilder.toString();
    }

    /*
     * Transforms a string into array using the delimiter given. It will make sure that there
     * are no empty strings.
     */
    public static String[] toArrayWithoutEmptyString(final String delimiter, final String arg)
    {
        // split takes a regular expression, so delimiters such as "|" or "." must be escaped. A
        // null arg throws NullPointerException.
        String[] stringArray = arg.split(delimiter);
        List<String> resultList = new ArrayList<String>(stringArray.length);

        for(String eachString : stringArray)
        {
            if(!isEmpty(eachString))
            {
                resultList.add(eachString);
            }
        }
        return resultList.toArray(new String[resultList.size()]);
    }

    /**
     * Formats the params into the template in order; without a template
     * the params are joined with "|".
     */
    public static String mergeWithTemplate(String template,String... params)
    {
        if(isEmpty(template))
        {
            // Without a template the non-empty params are joined with "|", and empty ones are
            // dropped.
            return buildString(false,"|",params);
        }

        // The params fill the %s placeholders in order. Extra params are ignored. Too few throws
        // MissingFormatArgumentException.
        return String.format(template, params);
    }
}
