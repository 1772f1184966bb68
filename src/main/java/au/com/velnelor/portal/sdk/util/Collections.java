package au.com.velnelor.portal.sdk.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.Assert;

/**
 * Response class to provide utility functions for creating various types of
 * empty or single value collection objects.
 */
public final class Collections {

    /**
     * Instantiates a new collections.
     */
    private Collections() {

    }

    /**
     * Empty list.
     *
     * @param <E> the element type
     * @return the list< e>
     */
    public static <E> List<E> emptyList() {
        // Returns a new mutable list on each call, so callers may add to it.
        return new ArrayList<E>(0);
    }

    /**
     * To list.
     *
     * @param <T> the generic type
     * @param collection the collection
     * @return the list< t>
     */
    public static <T> List<T> toList(final Collection<T> collection) {
        // Null gives null, not an empty list.
        if (collection == null) {
            return null;
        }
        // The new list holds the same element references. Adding to it or removing from it does
        // not change the source collection.
        final ArrayList<T> list = new ArrayList<T>(collection.size());

        list.addAll(collection);
        return list;
    }
    
    /**
     * Create a sublist from the given list.
     *
     * @param <T> the generic type
     * @param all List containing all elements
     * @param startIndex Zero-based start index (inclusive)
     * @param endIndex Zero-based end index (exclusive)
     * @return the list< t>
     */
    public static <T> List<T> extractSubList(final List<T> all, final int startIndex, final int endIndex) {
    	// Returns a view backed by all, not a copy, so changes to all show through. A null list,
    	// or a start at or past the end, gives null.
    	List<T> retValue = null; 
    	
        if (all == null) {
        	retValue = null;
        }else if (startIndex > endIndex) {
        	throw new IllegalArgumentException("Cannot extract sublist when startIndex > endIndex");
        }else if (startIndex >= all.size()) {
        	retValue = null;
        }else if (endIndex > (all.size() - 1)) {
        	retValue = all.subList(startIndex, all.size());
        }else {
        	retValue = all.subList(startIndex, endIndex);
        }
        
    	return retValue;
    }

    /**
     * Stream a collection to a list with properly assigned typing if objects in
     * the collection are of expected type.
     *
     * @param <C> the generic type
     * @param <T> the generic type
     * @param allItems containing collection of all items
     * @param clazz Class with specific typed
     * @return the list< t>
     */
    public static <C, T extends C> List<T> safeToList(final Collection<? extends C> allItems,
            final Class<T> clazz) {

        // Matching uses the exact class, so subclasses of clazz are skipped. A null element, or a
        // null allItems, throws NullPointerException.
        final ArrayList<T> retValue = new ArrayList<T>();

        for (final C c : allItems) {
            if (c.getClass() == clazz) {
                retValue.add((T) c);
            }
        }

        return retValue;
    }

    /**
     * Quick method to convert a singular object into a single element list.
     *
     * @param <E> the element type
     * @param object Object to be encapsulated within a list.
     * @return Returns a new Single element ArrayList&lt;E&gt; if object is NOT
     * null otherwise return a new empty ArrayList&lt;E&gt;.
     */
    public static <E> List<E> toSingleElementList(final E object) {
        // A null object gives an empty mutable list, not a list that holds null.
        if (object != null) {
            final ArrayList<E> list = new ArrayList<E>(1);
            list.add(object);
            return list;
        }

        return emptyList();
    }

    /**
     * Quick method to convert a singular object into a single element
     * unmodifiable list.
     *
     * @param <E> the element type
     * @param object Object to be encapsulated within a list.
     * @return Returns a new unmodifiable single element List&lt;E&gt;
     */
    public static <E> List<E> toUnmodifiableList(final E object) {
        // A null object gives an empty unmodifiable list.
        return java.util.Collections.unmodifiableList(toSingleElementList(object));
    }

    /**
     * Get the first element of the given collection. If null or empty
     * collection, this method will return a null value.
     *
     * @param <E> the element type
     * @param coll the coll
     * @return the first element or null of coll is null or empty.
     */
    public static <E> E getFirstElementOrNull(final Collection<E> coll) {
        if (isEmptyOrNull(coll)) {
            return null;
        }
        else {
            // The whole collection is copied to read one element. For a Set, "first" means first
            // in its iteration order.
            final List<E> list = new ArrayList<E>(coll);
            return list.get(0);
        }
    }

    /**
     * Quick method to check if a collection is null or empty.
     *
     * @param <E> the element type
     * @param collection the collection
     * @return <code>true</code> if the given collection is null or empty,
     *         returns <code>false</code> otherwise.
     */
    public static <E> boolean isEmptyOrNull(final Collection<E> collection) {
        return (collection == null || collection.size() == 0);
    }

    /**
     * Parse a map array (Map of Strings to Objects) into a Map of String Lists
     * to Objects.
     *.
     *
     * @param <E> the element type
     * @param mapArrayToBeParsed Map of Strings to Arrays of Objects of type E.
     * @return map list.
     */
    public static <E> Map<String, List<E>> parseMapArrayToMapList(
            final Map<String, E[]> mapArrayToBeParsed) {
        // Each list is an Arrays.asList view. It is fixed in size, and writes to it go through to
        // the original array.
        Assert.notNull(mapArrayToBeParsed, "Map Array cannot be null");
        final Map<String, List<E>> response = new HashMap<String, List<E>>(
                mapArrayToBeParsed.size());
        final Set<Map.Entry<String, E[]>> objectsSet = mapArrayToBeParsed
                .entrySet();
        for (final Map.Entry<String, E[]> entry : objectsSet) {
            final String key = entry.getKey();
            final E[] value = entry.getValue();
            response.put(key, Arrays.asList(value));
        }
        return response;
    }

    /**
     * Parse a map List (Map of Strings to List of Objects) into a Map of String
     * Arrays to Objects.
     *.
     *
     * @param <E> the element type
     * @param mapListToBeParsed Map of Strings to List of Objects of type E.
     * @param elementType the element type, which the arrays are created with
     * @return map of array
     */
    public static <E> Map<String, E[]> parseMapListToMapArray(
            final Map<String, List<E>> mapListToBeParsed, final Class<E> elementType) {
        Assert.notNull(mapListToBeParsed, "Map List cannot be null");
        final Map<String, E[]> response = new HashMap<String, E[]>(
                mapListToBeParsed.size());
        final Set<Map.Entry<String, List<E>>> objectsSet = mapListToBeParsed
                .entrySet();
        for (final Map.Entry<String, List<E>> entry : objectsSet) {
            final String key = entry.getKey();
            // toArray gives a new array, so changing it does not change the source list.
            final E[] objects = mapListToBeParsed.get(key).toArray((E[]) Array.newInstance(elementType, 0));
            response.put(key, objects);
        }
        return response;
    }

    /**
     * Returns a MapEntry of type String, T for the provided key or NULL if it
     * cannot be extracted.
     *
     * @param <T> the generic type
     * @param key the key
     * @param map the map
     * @return map entry or null for key
     */
    public static <T> Map.Entry<String, T> getMapEntryOrNullForKey(
            final String key, final Map<String, T> map) {
        // This is a linear scan that compares keys with equals. A null or empty map fails the
        // assertion instead of returning null.
        Assert.notNull(key, "Key cannot be null");
        Assert.notEmpty(map, "Map cannot be empty or null");

        final Set<Map.Entry<String, T>> entrySet = map.entrySet();
        for (final Map.Entry<String, T> eachEntry : entrySet) {
            if (eachEntry.getKey().equals(key)) {
                return eachEntry;
            }
        }

        return null;
    }

    /**
     * Extract same list.
     *
     * @param <T> the generic type
     * @param aList the a list
     * @param bList the b list
     * @return the list< t>
     */
    public static <T> List<T> extractSameList(final List<T> aList, final List<T> bList) {
        // Returns null, not an empty list, when either list is null or empty.
        return extractFromList(aList, bList, true);
    }

    /**
     * This method returns the elements found in only one of the 2 lists
     * (symmetric difference).
     *
     * @param <T> the generic type
     * @param aList First list.
     * @param bList Second list.
     * @return Returns elements that are not common to both lists.
     */
    public static <T> List<T> extractDifferentList(final List<T> aList, final List<T> bList) {
        // If one list is null or empty, the other list itself is returned, not a copy. If both
        // are, the result is null.
        return extractFromList(aList, bList, false);
    }

    
    /**
     * Extract from list.
     *
     * @param <T> the generic type
     * @param aList the a list
     * @param bList the b list
     * @param extractSame the extract same
     * @return the list< t>
     */
    private static <T> List<T> extractFromList(final List<T> aList, final List<T> bList, final boolean extractSame) {
    	List<T> retValue;
    	if (extractSame) {
            if (isEmptyOrNull(aList)
                    || isEmptyOrNull(bList)) {
                // If either of the list empty nothing in common
                return null;
            }
    	}else {
    		
            if (isEmptyOrNull(aList) && !isEmptyOrNull(bList)) {
                return bList;
            }
            else if (!isEmptyOrNull(aList) && isEmptyOrNull(bList)) {
                return aList;
            }
            else if (isEmptyOrNull(aList) && isEmptyOrNull(bList)) {
                return null;
            }
    		
    	}
    	
        if (extractSame) {
            retValue = new ArrayList<T>();
            // Keeps the order and duplicates of aList. For example, [a, a, b] with [a] gives [a,
            // a]. The cost grows as size(aList) times size(bList) for list contains().
            for (final T each : aList) {
                if (bList.contains(each)) {
                    retValue.add(each);
                }
            }
        }
        else {
            // The HashSet drops duplicates and order. For example, [1, 2, 2] and [2, 3] give 1 and
            // 3 in hash order. Matching depends on equals and hashCode of T.
            final Set<T> resultSet = new HashSet<T>();

            for (final T each : aList) {
                if (!bList.contains(each)) {
                    resultSet.add(each);
                }
            }

            for (final T each : bList) {
                if (!aList.contains(each)) {
                    resultSet.add(each);
                }
            }

            retValue = new ArrayList<T>(resultSet);
        }

        return retValue;    	
    } 

}
