/*
 * Checks the names ClassnameProvider derives from a nested class, and IdFactory ids built with a
 * prefix, a postfix and upper-casing.
 */
package au.com.velnelor.portal.sdk.lang;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class IdFactoryTest {

	@Test
	public void namesAndIdsComeFromTheClass() {
		ClassnameProvider provider = new ClassnameProvider(Map.Entry.class);
		assertEquals("Entry", provider.getClassName());
		assertEquals("java.util", provider.getPackageName());
		assertEquals("java.util.Map.Entry", provider.getFQN());
		// The full class name keeps the binary "$" separator, while getFQN uses dots.
		assertEquals("java.util.Map$Entry", provider.getFullClassname());

		assertEquals("Entry", new IdFactory(Map.Entry.class).getId());
		// "app." + "Foo" + ".id " becomes "APP.FOO.ID", so the trailing space of the postfix does
		// not survive.
		assertEquals("APP.FOO.ID", new IdFactory("Foo").withPrefix("app.").withPostfix(".id ").withAllUpperCase().getId());
	}

	@Test(expected = IllegalArgumentException.class)
	public void emptyPrefixIsRejected() {
		// A blank prefix is rejected as soon as it is set.
		new IdFactory("Foo").withPrefix(" ");
	}

	@Test(expected = IllegalArgumentException.class)
	public void arraysHaveNoClassname() {
		new ClassnameProvider(String[].class);
	}
}
