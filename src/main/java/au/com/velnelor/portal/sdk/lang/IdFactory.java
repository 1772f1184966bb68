package au.com.velnelor.portal.sdk.lang;

import au.com.velnelor.portal.sdk.util.Strings;

import java.io.Serializable;
import java.util.Locale;

import org.springframework.util.Assert;

/**
 * A factory object for generating common identity types such as names, IDs and so on.
 * <p>
 * 
 */
public class IdFactory implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private String postfix = "";
	private String prefix = "";
	private boolean allUpperCase = false;

	public IdFactory(Class<?> forClass) {
		// Uses the simple name, so a nested class loses its outer class name.
		this.id = new ClassnameProvider(forClass).getClassName();
	}

	public IdFactory(String body) {
		this.id = body;
	}

	/**
	 * Mutates and returns this instance. Empty values are rejected, so a prefix once set cannot be
	 * cleared.
	 */
	public final IdFactory withPrefix(String prefix) {
		Assert.isTrue(!Strings.isEmpty(prefix), "prefix cannot be NULL or empty");
		this.prefix = prefix;
		return this;
	}

	public final IdFactory withPostfix(String postfix) {
		Assert.isTrue(!Strings.isEmpty(postfix), "postfix cannot be NULL or empty");
		this.postfix = postfix;
		return this;
	}

	/**
	 * Will convert the entire name to upper case characters.
	 * 
	 * @return This.
	 */
	public final IdFactory withAllUpperCase() {
		allUpperCase = true;
		return this;
	}

	/**
	 * @return A new, well formed ID constructed from prior calls. Can be called multiple times (will always return the current state).
	 */
	public final String getId() {
		// The trim runs after joining. Example: prefix "app.", body "Foo", postfix ".id" and upper
		// case give "APP.FOO.ID".
		String r = (prefix + id + postfix).trim();
		if (allUpperCase) {
			// A fixed locale keeps the result independent of the default locale.
			return r.toUpperCase(Locale.ENGLISH);
		}
		return r;
	}
}
