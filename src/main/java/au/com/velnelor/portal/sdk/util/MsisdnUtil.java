package au.com.velnelor.portal.sdk.util;

/**
 * Some helper methods for doing MSISDN related validations and transformations.
 * Never instantiate this class.
 */
public final class MsisdnUtil {
    
    /** The Constant AUSTRALIA_COUNTRY_CODE. */
    private static final String AUSTRALIA_COUNTRY_CODE = "61";
    
    /** The Constant MSISDN_PATTERN. */
    private static final String MSISDN_PATTERN = "^" + AUSTRALIA_COUNTRY_CODE
            + "[23478][\\d]{8}$";
    
    /** The Constant STD_PATTERN. */
    private static final String STD_PATTERN = "^0[23478][\\d]{8}$";

    /**
     * Instantiates a new msisdn util.
     */
    private MsisdnUtil() {
    }

    /**
     * Returns true is the provide String is a valid MSISDN; false otherwise.
     *
     * @param mobileNumber Mobile number to be checked
     * @return true if the mobileNumber is a msisdn and false otherwise.
     */
    public static boolean isMsisdn(final String mobileNumber) {
        // Matches 61, then 4, then exactly eight digits. A null input throws
        // NullPointerException.
        return mobileNumber.matches("^" + AUSTRALIA_COUNTRY_CODE + "4[\\d]{8}$");
    }

    /**
     * Returns true if the phoneNumber is an Australian mobile number.
     *
     * @param mobileNumber Mobile number to be checked
     * @return true, if is mobile number
     */
    public static boolean isMobileNumber(final String mobileNumber) {
        // National mobile form: 04 followed by eight digits, ten characters in all.
        return mobileNumber.matches("^04[\\d]{8}$");
    }

    /**
     * Format the mobile number into msisdn format. Take note that his method
     * would also allow msisdn format to be parsed back into the same number.
     *
     * @param mobileNumber Mobile number to be transformed into a msisdn.
     * @return Returns mobile number parameter in its msisdn format.
     */
    public static String toMsisdn(final String mobileNumber) {
        // Takes either form. 04 plus eight becomes 614 plus the same eight, an MSISDN is returned
        // unchanged, and anything else throws IllegalArgumentException.
        if (!mobileNumber.matches("^04[\\d]{8}$")) {
            if (mobileNumber.matches("^" + AUSTRALIA_COUNTRY_CODE + "4[\\d]{8}$")) {
                return mobileNumber;
            }

            final String errorMessage = Strings.mergeWithTemplate(
                    "Invalid mobile number = %1$s", mobileNumber);
            throw new IllegalArgumentException(errorMessage);

        }
        else {
            return mobileNumber.replaceFirst("^04",
                    AUSTRALIA_COUNTRY_CODE + "4");
        }
    }

    /**
     * Strips off the Australian country code prefix from the mobile number,
     * converting a msisdn back into its national format. A number already in
     * national mobile format is returned unchanged; anything else results in
     * an <code>IllegalArgumentException</code>.
     *
     * @param mobileNumber Mobile number to have its prefixing country code
     * removed. Or a msisdn to be converted back to its national format.
     * @return Mobile number without the Australian country code. Or a converted
     * msisdn of the mobile number.
     */
    public static String stripCountryCode(final String mobileNumber) {
        // The reverse of toMsisdn. 614 plus eight becomes 04 plus the same eight, and national
        // form is returned unchanged.
        if (!mobileNumber.matches("^" + AUSTRALIA_COUNTRY_CODE + "4[\\d]{8}$")) {
            if (mobileNumber.matches("^04[\\d]{8}$")) {
                return mobileNumber;
            }

            final String errorMessage = Strings.mergeWithTemplate(
                    "Invalid mobile number = %1$s", mobileNumber);
            throw new IllegalArgumentException(errorMessage);

        }
        else {
            return mobileNumber.replaceFirst("^" + AUSTRALIA_COUNTRY_CODE + "4", "04");    
        }
    }

    /**
     * Checks if is subscriber number.
     *
     * @param number the number
     * @return true, if is subscriber number
     */
    public static boolean isSubscriberNumber(final String number) {
        // STD_PATTERN takes 0, then one of 2, 3, 4, 7 or 8, then exactly eight digits. Null gives
        // false.
        return (number == null) ? false : number.matches(STD_PATTERN);
    }

    /**
     * Checks if is msisdn number.
     *
     * @param number the number
     * @return true, if is msisdn number
     */
    public static boolean isMsisdnNumber(final String number) {
        return (number == null) ? false : number.matches(MSISDN_PATTERN);
    }

    /**
     * Transform a subscriber number into msisdn number.
     *
     * @param number the number
     * @return the string
     */
    public static String subscriberNumberToMsisdn(final String number) {
        // Unlike toMsisdn, this also accepts the prefixes 2, 3, 7 and 8 besides 4. A null number
        // ends in the error branch.
        if (isMsisdnNumber(number)) {
            return number;
        }

        else if (isSubscriberNumber(number)) {
            // The pattern guarantees a leading 0, so the first 0 replaced is that one. For
            // example, 02 plus eight digits becomes 612 plus the same eight.
            return number.replaceFirst("0", AUSTRALIA_COUNTRY_CODE);
        }

        else {
            final String errorMessage = Strings.mergeWithTemplate(
                    "Invalid subscriber number = %1$s", number);
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Msisdn number to subscriber number.
     *
     * @param number the number
     * @return the string
     */
    public static String msisdnToSubscriberNumber(final String number) {
        if (isSubscriberNumber(number)) {
            return number;
        }

        else if (isMsisdnNumber(number)) {
            // MSISDN_PATTERN anchors 61 at the start, so the first 61 replaced is the country
            // code.
            return number.replaceFirst(AUSTRALIA_COUNTRY_CODE, "0");
        }

        else {
            final String errorMessage = Strings.mergeWithTemplate(
                    "Invalid msisdn number = %1$s", number);
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
