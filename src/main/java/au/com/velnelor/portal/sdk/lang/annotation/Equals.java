package au.com.velnelor.portal.sdk.lang.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * When using the {@link EqualsStrategy} and compatible strategies, the fields marked with this annotation will participate in the
 * equality check.
 * <p>
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Equals {

}
