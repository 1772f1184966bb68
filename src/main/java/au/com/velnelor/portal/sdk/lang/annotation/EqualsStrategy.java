/*
 * Compares objects by the fields marked with Equals, and compares collections either in order or
 * by content. byAnnotation settles identical, null and differing-class cases first, then reads
 * each annotated field reflectively and compares values with nullSafeEquals. The annotated fields
 * of each class are found once through Reflections and kept in a shared concurrent cache.
 */
package au.com.velnelor.portal.sdk.lang.annotation;

import au.com.velnelor.portal.sdk.lang.reflect.Reflections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An implementation of an equality contract based on annotated fields of a class.
 * <p>
 * 
 */
public final class EqualsStrategy {

	/**
	 * Filled lazily by fetchFields, keyed by the class passed to byAnnotation; entries are never
	 * removed.
	 */
	private static final Map<Class<?>, Field[]> EQUALS_ANNOTATED_FIELD_CACHE = new ConcurrentHashMap<Class<?>, Field[]>();

	private EqualsStrategy() {
	}

	private static boolean nullSafeEquals(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if ((a == null) || (b == null)) {
			return false;
		}
		return a.equals(b);
	}

	/**
	 * As per contract of {@link Object#equals(Object)}
	 */
	public static <T> boolean byAnnotation(Class<T> clazz, T a, Object b) {
		if (a == b) {
			return true;
		}
		if ((a == null) || (b == null)) {
			return false;
		}
		// Exact runtime class match, so a subclass instance never equals a superclass instance
		// even when every annotated field matches.
		if (a.getClass() != b.getClass()) {
			return false;
		}
		try {
			for (Field field : fetchFields(clazz, Equals.class)) {
				Object af = field.get(a);
				Object bf = field.get(b);
				if (!nullSafeEquals(af, bf)) {
					return false;
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Exception when trying to calculate equals based on annotations for class " + clazz.getName(), e);
		}
		return true;

	}

	private static Field[] fetchFields(Class<?> clazz, Class<?> annotationClazz) {
		Field[] fields = EQUALS_ANNOTATED_FIELD_CACHE.get(clazz);
		if (fields == null) {
			fields = Reflections.getAnnotatedFields(clazz, annotationClazz);
			EQUALS_ANNOTATED_FIELD_CACHE.put(clazz, fields);
		}
		return fields;
	}

	public static <T> boolean equals(Collection<T> c1, Collection<T> c2, boolean strictOrdering) {
		// Checking sizes first lets equalsWithOrder call i2.next() without its own hasNext check.
		if (c1.size() != c2.size()) {
			return false;
		}
		if (strictOrdering) {
			return equalsWithOrder(c1, c2);
		} else {
			return equalsWithContent(c1, c2);
		}
	}

	private static <T> boolean equalsWithContent(Collection<T> c1, Collection<T> c2) {
		// Each element of c1 uses up one equal element of c2, so repeated elements are counted.
		Collection<T> remaining = new ArrayList<T>(c2);
		for (T o : c1) {
			// Example: c1 [a, a] and c2 [a, b]; the first a removes c2's a, the second finds none,
			// so the result is false.
			if (!remaining.remove(o)) {
				return false;
			}
		}
		return true;
	}

	private static <T> boolean equalsWithOrder(Collection<T> c1, Collection<T> c2) {
		Iterator<T> i1 = c1.iterator();
		Iterator<T> i2 = c2.iterator();
		while (i1.hasNext()) {
			if (!nullSafeEquals(i1.next(), i2.next())) {
				return false;
			}
		}
		return true;
	}

}
