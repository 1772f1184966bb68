/*
 * Runs the Reflections helpers over a Base, Bean and SubBean chain. Field reads and writes by name
 * reach a private field declared in the superclass, while annotated-field lookup returns only the
 * given class's own fields. It also covers property copying with and without skipping nulls,
 * interface and superclass checks, the class chain up to Object, and constructor matching on the
 * exact classes of the arguments.
 */
package au.com.velnelor.portal.sdk.lang.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.velnelor.portal.sdk.lang.annotation.Equals;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ReflectionsTest {

    public static class Base {
        @Equals
        private String id = "base";
    }

    public static class Bean extends Base implements Serializable {
        @Equals
        private String name;
        private Integer count;

        public Bean() {
        }

        public Bean(String name, Integer count) {
            this.name = name;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

    public static class SubBean extends Bean {
        /**
         * A setter with no getter or field, which does not stop copyProperties between two
         * SubBeans.
         */
        public void setAlias(String alias) {
        }
    }

    @Test
    public void fieldsAreReadWrittenAndCopied() throws Exception {
        Bean bean = new Bean("a", 1);
        // "id" is declared in Base, yet naming Bean.class still reaches it.
        Reflections.setFieldValue(Bean.class, bean, "id", String.class, "changed");
        assertEquals("changed", Reflections.getFieldValue(Bean.class, bean, "id", String.class));
        Field[] annotated = Reflections.getAnnotatedFields(Bean.class, Equals.class);
        assertEquals(1, annotated.length);
        assertEquals("name", annotated[0].getName());

        Bean target = new Bean("keep", 5);
        // With true, the null source name is skipped, so "keep" stays while count becomes 2.
        Reflections.copyProperties(new Bean(null, 2), target, true);
        assertEquals("keep", target.getName());
        assertEquals(Integer.valueOf(2), target.getCount());
        // With false, nulls are copied too, so the name is cleared.
        Reflections.copyProperties(new Bean(null, 3), target, false);
        assertEquals(null, target.getName());
        SubBean source = new SubBean();
        source.setCount(4);
        SubBean sub = new SubBean();
        Reflections.copyProperties(source, sub, false);
        assertEquals(Integer.valueOf(4), sub.getCount());
    }

    @Test
    public void typeChecksLookAtInterfacesAndTheClassHierarchy() {
        assertTrue(Reflections.implementsSerializable(new Bean()));
        // Serializable inherited through Bean counts for SubBean.
        assertTrue(Reflections.implementsSerializable(new SubBean()));
        assertFalse(Reflections.implementsSerializable(new Base()));
        // A null object gives false rather than an exception.
        assertFalse(Reflections.implementsInterfaces(null, Serializable.class));
        assertTrue(Reflections.extendsClass(new SubBean(), Base.class));
        assertFalse(Reflections.extendsClass(new Base(), Bean.class));
        // Lists only classes, from the class itself up to Object. None of the interfaces ArrayList
        // implements appear.
        assertEquals(Arrays.asList(ArrayList.class, AbstractList.class, AbstractCollection.class, Object.class),
                Reflections.getTypeHierarchyForClass(ArrayList.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void extendsClassRejectsInterfaces() {
        // An interface passed as the class to extend is rejected.
        Reflections.extendsClass(new Bean(), Serializable.class);
    }

    @Test
    public void instantiateMatchesConstructorsByExactArgumentClasses() {
        // The argument classes String and Integer match the two-argument constructor.
        assertEquals("x", Reflections.instantiate(Bean.class, "x", 1).getName());
        assertEquals(null, Reflections.instantiate(Bean.class).getName());
        try {
            Reflections.instantiate(Bean.class, "x");
            fail("no one-argument constructor");
        } catch (IllegalArgumentException expected) {
            // The message contains the arguments as "[x]".
            assertTrue(expected.getMessage().contains("[x]"));
        }
    }
}
