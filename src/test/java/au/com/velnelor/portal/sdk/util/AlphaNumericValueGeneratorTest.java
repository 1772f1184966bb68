/*
 * Checks that randGenerator returns exactly the requested count of ASCII letters and digits, that
 * randNumberGenerator returns digits only, and that a length of 1 is rejected.
 */
package au.com.velnelor.portal.sdk.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlphaNumericValueGeneratorTest {

	@Test
	public void codesHaveTheAskedLengthAndAlphabet() {
		String code = AlphaNumericValueGenerator.randGenerator(40);
		// String.matches covers the whole string, so the length must be exactly 40.
		assertTrue(code, code.matches("[a-zA-Z0-9]{40}"));
		String number = AlphaNumericValueGenerator.randNumberGenerator(12);
		assertTrue(number, number.matches("\\d{12}"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void oneCharacterIsTooShort() {
		AlphaNumericValueGenerator.randNumberGenerator(1);
	}
}
