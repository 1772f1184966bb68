package au.com.velnelor.portal.sdk.web;

import flexjson.factories.DateObjectFactory;

import java.util.LinkedList;
import java.util.List;

/**
 * Json Helper to deserialize String json to Object
 *
 */
public abstract class DeserializeJsonHelper
{

	// Utility class
	private DeserializeJsonHelper(){};

	/**
	 * Return DateObjectFactory with the default date format
	 * @return DateObjectFactory for flexjson deserializers
	 */
	public static DateObjectFactory getDefaultSupportedDateObjectFactory()
	{
		// The default pattern is day/month/year with slashes.
		return getOtherSupportedDateObjectFactory("dd/MM/yyyy");
	}

	/**
	 * Return DateObjectFactory for flexjson deserializers
	 * with supplied supported date format
	 * @param dateFormat the date format to set.
	 * @return DateObjectFactory for the supported format
	 */
	public static DateObjectFactory getOtherSupportedDateObjectFactory(String dateFormat)
	{
		// The factory takes a list of patterns, and only the one supplied is tried.
		List<String> formatList = new LinkedList<String> () ;
		formatList.add(dateFormat);
		return new DateObjectFactory(formatList);
	}
}
