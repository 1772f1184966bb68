package au.com.velnelor.portal.sdk.lang;

/**
 * A runtime exception for situations in which the feature or behaviour or conditions not yet satisfied for real implementation.
 * <p>
 * Note that this type is different to {@link UnsupportedOperationException}, which is for situations in which there is no intention to ever implement the
 * feature.
 * <p>
 * 
 */
public class NotImplementedException extends RuntimeException {

	/**
	 * Only the default constructor exists, so instances carry no message or cause.
	 */
	private static final long serialVersionUID = -1L;

}
