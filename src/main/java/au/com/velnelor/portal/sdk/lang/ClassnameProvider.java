package au.com.velnelor.portal.sdk.lang;

import org.springframework.util.Assert;

/**
 * Provides methods that can be used to support the generation of well known IDs, storage units and so on (by providing the various
 * forms of naming for a given {@link Class}).
 * <p>
 * 
 */
public class ClassnameProvider {

	private final Class<?> clazz;

	/**
	 * Construct an instance that can be used to generate Class names.
	 * 
	 * @param clazz
	 *            the class name will be determined by this type.
	 */
	public ClassnameProvider(Class<?> clazz) {
		// A null class fails here with NullPointerException, before the assertion message.
		Assert.isTrue(!clazz.isPrimitive() && !clazz.isArray(), "Cannot generate IDs for primitive types or arrays");
		this.clazz = clazz;
	}

	/**
	 * @return the raw class name, i.e. no package information.
	 */
	final public String getClassName() {
		return clazz.getSimpleName();
	}

	/**
	 * @return the package of the class this provider was constructed with.
	 */
	final public String getPackageName() {
		return clazz.getPackage().getName();
	}

	/**
	 * @return the fully qualified (canonical) class name.
	 */
	final public String getFQN() {
		// For nested class a.B.C this gives "a.B.C". It is null for anonymous and local classes.
		return clazz.getCanonicalName();
	}

	/**
	 * @return the binary class name as returned by {@link Class#getName()}.
	 */
	final public String getFullClassname() {
		// For the same nested class this gives "a.B$C".
		return clazz.getName();
	}

}
