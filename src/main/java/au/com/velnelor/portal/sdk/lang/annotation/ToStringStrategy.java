package au.com.velnelor.portal.sdk.lang.annotation;

import au.com.velnelor.portal.sdk.lang.ClassnameProvider;
import au.com.velnelor.portal.sdk.lang.reflect.Reflections;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An implementation of an toString contract based on annotated fields of a bean.
 * <p>
 * 
 */
public final class ToStringStrategy {

	private static final Map<Class<?>, Field[]> TOSTRING_ANNOTATED_FIELD_CACHE = new ConcurrentHashMap<Class<?>, Field[]>();

	private ToStringStrategy() {
	}

	public static <T> String byAnnotation(Class<T> clazz, T t) {
		// Defaults for the shorter overloads: nulls skipped, simple class name, no trailer.
		return byAnnotation(clazz, t, false, true, "");
	}

	public static <T> String byAnnotation(Class<T> clazz, T t, String trailer) {
		return byAnnotation(clazz, t, false, true, trailer);
	}

	public static <T> String byAnnotation(Class<T> clazz, T t, boolean useShortClassnames) {
		return byAnnotation(clazz, t, false, useShortClassnames, "");
	}

	public static <T> String byAnnotation(Class<T> clazz, T t, boolean useShortClassnames, String trailer) {
		return byAnnotation(clazz, t, false, useShortClassnames, trailer);
	}

	public static <T> String byAnnotation(Class<T> clazz, T t, boolean includeNulls, boolean useShortClassnames) {
		return byAnnotation(clazz, t, includeNulls, useShortClassnames, "");
	}

	/**
	 * An implementation that can be used by {@link Object#toString()} for an annotated class.
	 * <p>
	 * Sample format; <code>clazz:{f1=true,f2=(NULL),f3=0,f4=xyz}</code>
	 * <p>
	 * Non-null field values are output using their toString implementation.
	 * 
	 * @param clazz
	 *            will be used as the name for the type
	 * @param t
	 *            the instance to produce a toString value for.
	 * @param includeNulls
	 *            field name/values will be included even if they're NULL.
	 * @param useShortClassNames
	 *            use the simple class name instead of the canonical name
	 * @param trailer
	 *            additional text that will be added to the toString representation. Should not contain commas.
	 */
	public static <T> String byAnnotation(Class<T> clazz, T t, boolean includeNulls, boolean useShortClassNames, String trailer) {
		StringBuilder sb = new StringBuilder();
		// Rejects primitive and array classes.
		ClassnameProvider provider = new ClassnameProvider(clazz);
		String cn = useShortClassNames ? provider.getClassName() //
				: provider.getFQN();
		sb.append(cn).append(":{");
		try {
			// Field order follows the array returned for clazz and is cached per class.
			for (Field field : fetchClassFields(clazz, ToString.class)) {
				Object value = field.get(t);
				if (value == null) {
					// Null values are dropped unless includeNulls is set; then they are written as
					// "=(NULL)".
					if (includeNulls) {
						sb.append(field.getName()).append("=(NULL)").append(",");
					}
				} else {
					// Every entry, and the trailer, ends with a comma, and the last one is cut off
					// below.
					sb.append(field.getName()).append("=").append(value).append(",");
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Exception when calculating toString based on annotations for " + clazz.getName(), e);
		}
		if (trailer != null && trailer.length() > 0) {
			sb.append(trailer).append(",");
		}
		// The last comma is always the one appended after the final entry or trailer, so commas
		// inside values survive. Example: a=1, b=null and trailer "x" give "Foo:{a=1,x}".
		int lastCommaIndex = sb.lastIndexOf(",");
		// With no entries and no trailer, the output is just "Foo:{}".
		if (lastCommaIndex < 0) {
			return sb.append('}').toString();
		} else {
			return sb.substring(0, lastCommaIndex) + "}";
		}
	}

	private static Field[] fetchClassFields(Class<?> clazz, Class<?> annotationClazz) {
		Field[] fields = TOSTRING_ANNOTATED_FIELD_CACHE.get(clazz);
		if (fields == null) {
			fields = Reflections.getAnnotatedFields(clazz, annotationClazz);
			TOSTRING_ANNOTATED_FIELD_CACHE.put(clazz, fields);
		}
		return fields;
	}
}
