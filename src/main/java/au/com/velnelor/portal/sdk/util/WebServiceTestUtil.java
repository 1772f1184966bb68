package au.com.velnelor.portal.sdk.util;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.Resource;

/**
 * Util class for web service tests.
 *
 */
public final class WebServiceTestUtil
{

    /**
     * Creates a mock response from a file.
     *
     * @param clazz The class of the ref data in the given file.
     * @param dataFileXML The file to get the data.
     * @return mock response
     */
    public static <T> T createMockResponse(final Class<T> clazz, final String dataFileXML)
    {

        // The path is resolved from the root of the system class loader's classpath.
        InputStream inputStream = ClassLoader.getSystemResourceAsStream(dataFileXML);
        try
        {
            // The context is built from the package of clazz, so that package must carry JAXB
            // binding info such as an ObjectFactory.
            JAXBContext jaxbContext = JAXBContext.newInstance(clazz.getPackage().getName());
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Passing the declared type binds the root element to clazz whatever the element's
            // name.
            JAXBElement<T> bean = unmarshaller.unmarshal(new StreamSource(inputStream), clazz);
            inputStream.close();

            return bean.getValue();
        }
        catch (JAXBException e)
        {
            // Checked exceptions are wrapped so test callers need no throws clause.
            throw new RuntimeException(e);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            IOUtils.closeQuietly(inputStream);
        }

    }

    /**
     * Creates a mock response from a file.
     *
     * @param clazz The class of the ref data in the given file.
     * @param dataFileXML The classpath of the file to get the data.
     * @return mock response
     */
    public static <T> T createMockResponseFromClasspath(final Class<T> clazz, final String dataFileXML)
    {
        // The context is created with no config files, only to resolve the "classpath:" prefix.
        ApplicationContext appContext = new ClassPathXmlApplicationContext();

        Resource resource = appContext.getResource("classpath:" + dataFileXML);
        InputStream inputStream = null;
        try
        {
            inputStream = resource.getInputStream();

            JAXBContext jaxbContext = JAXBContext.newInstance(clazz.getPackage().getName());
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            JAXBElement<T> bean = unmarshaller.unmarshal(new StreamSource(inputStream), clazz);
            inputStream.close();

            return bean.getValue();
        }
        catch(JAXBException e)
        {
            throw new RuntimeException(e);
        }
        catch(IOException e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Creates a mock service response from a file containing json.
     *
     * @param classpath the classpath of the resource
     * @return the contents from the file.
     */
    public static String createMockJsonResponseFromClasspath(String classpath)
    {
        try
        {
            ApplicationContext appContext = new ClassPathXmlApplicationContext();
            Resource resource = appContext.getResource("classpath:" + classpath);
            // getFile needs the resource to exist as a file on disk, not inside a jar. Any failure
            // is rethrown unchecked.
            return FileUtils.readFileToString(resource.getFile());
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
