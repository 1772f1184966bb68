package au.com.velnelor.portal.sdk.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A JAXB-bound web-service response for WebServiceTestUtilTest, listed in this package's jaxb.index.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Greeting
{
    @XmlAttribute
    int count;

    String text;
}
