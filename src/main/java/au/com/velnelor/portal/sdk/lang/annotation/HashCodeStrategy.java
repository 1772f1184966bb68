package au.com.velnelor.portal.sdk.lang.annotation;

import au.com.velnelor.portal.sdk.lang.reflect.Reflections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An implementation of a hashcode contract based on annotated fields of a class.
 * <p>
 * 
 */
public final class HashCodeStrategy {

	private static final Map<Class<?>, Field[]> HASHCODE_ANNOTATED_FIELD_CACHE = new ConcurrentHashMap<Class<?>, Field[]>();

	private HashCodeStrategy() {
	}

	/**
	 * @param clazz
	 * @param t
	 * @param toBeAdded
	 *            a hashcode that is calculated outside of this strategy
	 * @return the combined hashcode
	 */
	public static <T> int byAnnotation(Class<T> clazz, T t, int toBeAdded) {
		// Example: toBeAdded 2 and an annotated hash of 5 give 31*2+5 = 67.
		final int prime = 31;
		return prime * toBeAdded + byAnnotation(clazz, t);
	}

	/**
	 * As per the contract for {@link Object#hashCode()}
	 */
	public static <T> int byAnnotation(Class<T> clazz, T t) {
		final int prime = 31;
		int result = 1;
		try {
			// Int overflow wraps silently. Example: field hashes 3 then null give 31*(31+3)+0 =
			// 1054.
			for (Field field : fetchClassFields(clazz, HashCode.class)) {
				Object value = field.get(t);
				result = prime * result + ((value == null) ? 0 : value.hashCode());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Exception when calculating hashCode based annotations for " + clazz.getName(), e);
		}
		return result;
	}

	private static Field[] fetchClassFields(Class<?> clazz, Class<?> annotationClazz) {
		Field[] fields = HASHCODE_ANNOTATED_FIELD_CACHE.get(clazz);
		if (fields == null) {
			fields = Reflections.getAnnotatedFields(clazz, annotationClazz);
			HASHCODE_ANNOTATED_FIELD_CACHE.put(clazz, fields);
		}
		return fields;
	}

	/**
	 * @param c
	 * @param sortFirst
	 *            set to TRUE if you intend to use the order-insensitive equals of {@link EqualsStrategy}.
	 * @return the hashcode of the collection's elements
	 */
	public static int forCollection(Collection c, boolean sortFirst) {
		// Sorting makes the result independent of iteration order, to match the order-insensitive
		// equals. Elements must be mutually Comparable, or the sort throws.
		if (sortFirst) {
			List l = new ArrayList();
			// Sorts a copy, so the caller's collection is not reordered.
			l.addAll(c);
			Collections.sort(l);
			return forCollection(l);
		} else {
			return forCollection(c);
		}
	}

	public static int forCollection(Collection c) {
		if (c == null) {
			// A null collection hashes to 0, an empty one to 1.
			return 0;
		}
		final int prime = 31;
		int result = 1;
		for (Object o : c) {
			result = prime * result + ((o == null) ? 0 : o.hashCode());
		}
		return result;
	}

}
