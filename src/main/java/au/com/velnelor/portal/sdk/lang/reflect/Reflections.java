/*
 * Static reflection helpers built on Spring's ReflectionUtils, BeanUtils and ClassUtils. They read
 * and write fields by name and type, collect annotated fields, copy bean properties, test
 * interface and superclass membership, and create instances. instantiate picks one of two private
 * construct paths depending on whether arguments were passed. The argument path takes constructor
 * parameter types from the arguments' runtime classes through getClassesInArray, and extendsClass
 * works on the list from getTypeHierarchyForClass. The class holds no state.
 */
package au.com.velnelor.portal.sdk.lang.reflect;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Abstract with a private constructor, so it cannot be instantiated or subclassed from outside and
 * only its static methods are used.
 */
public abstract class Reflections {

    private Reflections() {
    }

    /**
     * findField searches the class and its superclasses for a field with this name and, when
     * propertyClazz is non-null, this type; with no match it returns null and makeAccessible then
     * throws. The cast to U is unchecked, so a wrong propertyClazz shows up as a
     * ClassCastException at the caller.
     */
    public static <T, U> U getFieldValue(Class<T> instanceClazz, Object instanceObject, String property, Class<U> propertyClazz) throws IllegalAccessException {
        Field f = ReflectionUtils.findField(instanceClazz, property, propertyClazz);
        ReflectionUtils.makeAccessible(f);
        return (U) f.get(instanceObject);
    }

    /**
     * Uses the same lookup as getFieldValue. Spring's setField performs the write and turns
     * reflective access failures into unchecked exceptions.
     */
    public static void setFieldValue(Class instanceClazz, Object instanceObject, String propertyName, Class propertyClazz, Object propertyValue) throws IllegalAccessException {
        Field f = ReflectionUtils.findField(instanceClazz, propertyName, propertyClazz);
        ReflectionUtils.makeAccessible(f);
        ReflectionUtils.setField(f, instanceObject, propertyValue);
    }

    /**
     * Only fields declared directly on clazz are examined, not inherited ones. The result is an
     * empty array when none carry the annotation.
     */
    public static Field[] getAnnotatedFields(Class<?> clazz, Class annotationClazz) {

        List<Field> fList = new ArrayList<Field>();

        for (final Field f : clazz.getDeclaredFields()) {
            // Every non-public declared field is made accessible, including fields that are then
            // left out for lacking the annotation.
            if (!Modifier.isPublic(f.getModifiers())) {
                // The privileged block runs setAccessible with this class's own permissions when a
                // security manager is active.
                AccessController.doPrivileged(new PrivilegedAction() {
                    @Override
                    public Object run() {
                        f.setAccessible(true);
                        return null;
                    }
                });
            }
            if (f.isAnnotationPresent(annotationClazz)) {
                fList.add(f);
            }
        }

        return fList.toArray(new Field[fList.size()]);
    }

    /**
     * Properties are taken from the source's runtime class. Each property with a getter and a
     * setter is copied onto target. With skipNull, a null source value leaves target's value
     * unchanged.
     */
    public static <T> void copyProperties(T source, T target, boolean skipNull) {
        PropertyDescriptor[] descriptors = BeanUtils.getPropertyDescriptors(source.getClass());
        // A class with no bean properties leaves target untouched.
        if (descriptors == null || descriptors.length < 1) {
            return;
        }
        for (PropertyDescriptor p : descriptors) {
            Method readM = p.getReadMethod();
            Method writeM = p.getWriteMethod();
            // Read-only and write-only properties are skipped, since copying needs both a getter
            // on source and a setter on target.
            if (readM != null && writeM != null) {
                Object o = ReflectionUtils.invokeMethod(readM, source);
                if (o == null && skipNull) {
                    continue;
                }
                // The setter comes from source's runtime class, so target must be an instance of
                // the class that declares it, or the invocation fails.
                ReflectionUtils.invokeMethod(writeM, target, o);
            }
        }
    }

    /**
     * Interfaces declared by the object's class or by any of its superclasses count, but not their
     * superinterfaces. A null object gives false; no interfaces given gives true.
     */
    public static boolean implementsInterfaces(Object o, Class... interfaceClasses) {
        if (o == null) {
            return false;
        }
        return ClassUtils.getAllInterfacesAsSet(o).containsAll(Arrays.asList(interfaceClasses));
    }

    public static boolean implementsSerializable(Object o) {
        return implementsInterfaces(o, Serializable.class);
    }

    /**
     * o must be non-null because its runtime class is read directly. The hierarchy includes o's
     * own class, so o counts as extending its exact class and Object. For example, extendsClass(5,
     * Number.class) checks [Integer, Number, Object] and returns true.
     */
    public static boolean extendsClass(Object o, Class c) {
        Assert.isTrue(!c.isInterface(), "extendsClass(Object, Class) cannot be applied to interface class, use iomplementsInterface(Object, Class...) instead");
        Assert.isTrue(!c.isArray(), "extendsClass(Object, Class) cannot be applied to arrays");
        return getTypeHierarchyForClass(o.getClass()).contains(c);
    }

    /**
     * Builds the list nearest class first and ends with Object. For example, ArrayList gives
     * [ArrayList, AbstractList, AbstractCollection, Object]. A primitive such as int has no
     * superclass and gives [int].
     */
    public static List<Class> getTypeHierarchyForClass(Class c) {
        Assert.isTrue(!c.isInterface() && !c.isArray() && !c.isAnnotation(), "type hierarchy available only for Class");

        ArrayList<Class> types = new ArrayList<Class>();
        types.add(c);

        for (Class superClass = c.getSuperclass(); superClass != null; superClass = superClass.getSuperclass()) {
            types.add(superClass);
        }

        return types;
    }

    /**
     * A null or empty argument array takes the no-argument constructor path.
     */
    public static <T> T instantiate(Class<T> aClass, Object... constructorArguments) {
        if (constructorArguments != null && constructorArguments.length >= 1) {
            return construct(aClass, constructorArguments);
        } else {
            return construct(aClass);
        }
    }

    /**
     * getConstructor needs a public constructor whose parameter types equal the arguments' runtime
     * classes exactly. Passing an Integer therefore does not match a constructor declared with int
     * or Number. Any reflective failure is wrapped in IllegalArgumentException along with the
     * argument values.
     */
    private static <T> T construct(Class<T> clazz, Object[] args) {
        Class[] classes = getClassesInArray(args);
        try {
            return clazz.getConstructor(classes).newInstance(args);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not instantiate " + clazz.getName()
                    + " with arguments: "
                    + Arrays.toString(args), e);
        }
    }

    /**
     * Runs outside construct's try block, so a null argument raises a NullPointerException here
     * instead of the wrapped IllegalArgumentException.
     */
    private static Class[] getClassesInArray(Object[] args) {
        Class[] classes = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            classes[i] = args[i].getClass();
        }
        return classes;
    }

    /**
     * Needs an accessible no-argument constructor. Any failure, including an exception thrown by
     * the constructor, is wrapped in IllegalArgumentException.
     */
    private static <T> T construct(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot instantiate " + clazz.getName()
                    + " with default constructor", e);
        }
    }
}
