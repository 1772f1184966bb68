package au.com.velnelor.portal.sdk.lang.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * When using the {@link ToStringStrategy} and compatible classes, the fields marked with this annotation will participate in the
 * toString generation.
 * <p>
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ToString {

}
