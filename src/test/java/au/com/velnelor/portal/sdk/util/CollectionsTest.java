/*
 * Tests the sdk's own Collections helper class. Its methods copy lists, clip sublists, filter
 * elements by type, convert maps between arrays and lists, and split two lists into shared and
 * differing elements. The tests also check what each helper returns for null or empty input.
 * java.util.Collections is named in full because the simple name means the sdk class in this
 * package.
 */
package au.com.velnelor.portal.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CollectionsTest {

    private final List<String> abc = Arrays.asList("a", "b", "c");

    @Test
    public void listHelpersCopyWrapAndLookUp() {
        // toList returns a list that can be changed, so adding "d" works.
        List<String> copy = Collections.toList(new LinkedHashSet<String>(abc));
        copy.add("d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), copy);
        assertNull(Collections.toList(null));
        assertTrue(Collections.emptyList().isEmpty());
        assertEquals(Arrays.asList("b"), Collections.extractSubList(abc, 1, 2));
        // Only elements that are Integer instances are kept, so 2.5 is dropped.
        assertEquals(Arrays.asList(1, 2), Collections.safeToList(Arrays.<Number>asList(1, 2.5, 2), Integer.class));
        assertEquals(Arrays.asList("x"), Collections.toSingleElementList("x"));
        // A null element gives an empty list, not a singleton holding null.
        assertTrue(Collections.toSingleElementList(null).isEmpty());
        assertEquals(Arrays.asList("x"), Collections.toUnmodifiableList("x"));
        assertEquals("a", Collections.getFirstElementOrNull(abc));
        // An empty set gives null.
        assertNull(Collections.getFirstElementOrNull(new HashSet<String>()));

        Map<String, List<String>> lists = Collections.parseMapArrayToMapList(java.util.Collections.singletonMap("k", new String[] {"a", "b"}));
        assertEquals(Arrays.asList("a", "b"), lists.get("k"));
        // The class token gives the element type of the rebuilt arrays.
        String[] array = Collections.parseMapListToMapArray(lists, String.class).get("k");
        assertArrayEquals(new String[] {"a", "b"}, array);
        assertEquals("v", Collections.getMapEntryOrNullForKey("k", java.util.Collections.singletonMap("k", "v")).getValue());
        assertNull(Collections.getMapEntryOrNullForKey("z", java.util.Collections.singletonMap("k", "v")));

        // Keeps every element of the first list found in the second, duplicates included:
        // ["b","x","b"] against abc gives ["b","b"].
        assertEquals(Arrays.asList("b", "b"), Collections.extractSameList(Arrays.asList("b", "x", "b"), abc));
        // Elements found in only one of the lists are compared as a set, giving a, c and x.
        assertEquals(new HashSet<String>(Arrays.asList("a", "c", "x")), new HashSet<String>(Collections.extractDifferentList(Arrays.asList("b", "x", "b"), abc)));
    }

    @Test
    public void subListBoundsAreClipped() {
        // An end past the size is clipped to 3.
        assertEquals(Arrays.asList("b", "c"), Collections.extractSubList(abc, 1, 10));
        assertEquals(Arrays.asList("a", "b"), Collections.extractSubList(abc, 0, 2));
        // A start equal to the size gives null.
        assertNull(Collections.extractSubList(abc, 3, 5));
        assertNull(Collections.extractSubList(null, 0, 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void subListStartMustNotPassTheEnd() {
        // A start after the end is rejected.
        Collections.extractSubList(abc, 2, 1);
    }

    @Test
    public void sameAndDifferentListsTreatEmptyInputs() {
        List<String> none = Collections.emptyList();
        // An empty second list gives null.
        assertNull(Collections.extractSameList(abc, none));
        // If one side is empty or null, the other list instance itself is returned.
        assertSame(abc, Collections.extractDifferentList(none, abc));
        assertSame(abc, Collections.extractDifferentList(abc, null));
        // A null list and an empty one give null.
        assertNull(Collections.extractDifferentList(null, none));
    }

    @Test(expected = IllegalArgumentException.class)
    public void mapEntryLookUpNeedsAMap() {
        // An empty map is rejected, while a non-empty map lacking the key gives null.
        Collections.getMapEntryOrNullForKey("k", java.util.Collections.<String, String>emptyMap());
    }
}
