package au.com.velnelor.portal.sdk.util;

import java.security.SecureRandom;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

//-------------------------------------------------------------
// AlphaNumericValueGenerator Class
// this class used to generate combine of alphabetic chars and numeric values
// and also can be use to represent only numeric values.
//------------------------------------------------------------
public final class AlphaNumericValueGenerator {
	
	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(AlphaNumericValueGenerator.class);
	
	/** The Constant ALPHANUMERIC. */
	private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	/** The Constant NUMERICVALUE. */
	private static final String NUMERICVALUE = "1234567890";


	/**
	 * Instantiates a new alpha numeric value generator.
	 */
	private AlphaNumericValueGenerator() {

	}

	/**
	 * The method randGenerator use to select randomly from a String
	 * object predefined number of alpha numeric data and then store them
	 * in StringBuilder object and finally display the value there.
	 * @return String value format contains alpha numeric value
	 */
	public static String randGenerator(final int range) {
		// Characters are drawn from ALPHANUMERIC, so a result can mix lower case, upper case and
		// digits.
		return valueGenerator(range,ALPHANUMERIC);
	}
	
	/**
	 * The method randNumberGenerator use to select randomly from a String
	 * object predefined number of digits and then store them in StringBuilder
	 * object and finally display the value there.
	 *
	 * @return String value format contains numeric data
	 */
	public static String randNumberGenerator(final int range) {
		// Each position is any of the ten digits, so a result can start with 0 and should be kept
		// as a string.
		return valueGenerator(range,NUMERICVALUE);
	}
	
	/**
	 * Value generator.
	 *
	 * @param range the range
	 * @param givenValues the given values
	 * @return the string
	 */
	private static String valueGenerator(final int range,final String givenValues){
		// range is the length of the result, not a bound. 0 and 1 are rejected, so the shortest
		// result has two characters.
		Assert.isTrue( range > 1, "Number of character MUST be larger than 1");
		// Each position is picked on its own and uniformly from givenValues, so characters can
		// repeat.
		final Random random = new SecureRandom();
		final StringBuilder sb = new StringBuilder();
		// Any exception, such as nextInt throwing on an empty givenValues, is logged, and the
		// string built so far is returned.
		try {
			
			for (int i = 0; i < range; i++) {

				final int index = random.nextInt(givenValues.length());
				sb.append(givenValues.charAt(index));

			}
		} catch (Exception e) {
			LOG.error("ERROR", e);
		}
		return sb.toString();
	}

}
