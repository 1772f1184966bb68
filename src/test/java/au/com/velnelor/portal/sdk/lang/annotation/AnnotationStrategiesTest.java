/*
 * Person hands equals, hashCode and toString to the annotation strategies, which use only the
 * fields marked for each. Name counts in all three, age in equals and toString, and note in none.
 * Employee shows that equality requires the exact class. The last test covers the collection
 * helpers and their ordering flags.
 */
package au.com.velnelor.portal.sdk.lang.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class AnnotationStrategiesTest {

	static class Person {
		@Equals
		@HashCode
		@ToString
		private String name;
		@Equals
		@ToString
		private Integer age;
		private String note;

		Person(String name, Integer age, String note) {
			this.name = name;
			this.age = age;
			this.note = note;
		}

		@Override
		public boolean equals(Object o) {
			// The class is passed explicitly, and only its annotated fields are compared.
			return EqualsStrategy.byAnnotation(Person.class, this, o);
		}

		@Override
		public int hashCode() {
			return HashCodeStrategy.byAnnotation(Person.class, this);
		}

		@Override
		public String toString() {
			return ToStringStrategy.byAnnotation(Person.class, this);
		}
	}

	/**
	 * Has the same fields and values as Person but a different runtime class.
	 */
	static class Employee extends Person {
		Employee(String name, Integer age) {
			super(name, age, null);
		}
	}

	@Test
	public void annotatedFieldsDriveEqualsHashCodeAndToString() {
		Person ann = new Person("Ann", 30, "first");
		// The differing note does not matter, because note carries no annotation.
		Person same = new Person("Ann", 30, "second");

		assertEquals(ann, same);
		assertNotEquals(ann, new Person("Ann", 31, "first"));
		assertEquals(ann.hashCode(), same.hashCode());
		// Only name is hashed: 31 plus the name's hash, with age left out.
		assertEquals(31 + "Ann".hashCode(), ann.hashCode());
		// The third argument 2 adds 31 * 2 to the default result. With default 31 + h, the result
		// is 93 + h.
		assertEquals(31 * 2 + ann.hashCode(), HashCodeStrategy.byAnnotation(Person.class, ann, 2));
		// Uses the simple class name and lists fields in declaration order, leaving note out.
		assertEquals("Person:{name=Ann,age=30}", ann.toString());
	}

	@Test
	public void equalsNeedsTheSameClassAndTreatsTwoNullsAsEqual() {
		// Same values but different classes, so the two are not equal.
		assertNotEquals(new Person("Ann", 30, null), new Employee("Ann", 30));
		// Two null fields on each side count as equal.
		assertEquals(new Person(null, null, "a"), new Person(null, null, "b"));
		assertNotEquals(new Person(null, 30, null), new Person("Ann", 30, null));
		assertFalse(new Person("Ann", 30, null).equals(null));
	}

	@Test
	public void toStringHandlesNullsTrailersAndCommasInValues() {
		Person nameless = new Person(null, null, null);
		String fqn = Person.class.getCanonicalName();

		// Null fields are left out by default.
		assertEquals("Person:{}", nameless.toString());
		// The extra string is appended inside the braces.
		assertEquals("Person:{x}", ToStringStrategy.byAnnotation(Person.class, nameless, "x"));
		// This boolean pair gives the canonical class name and writes null fields as "(NULL)".
		assertEquals(fqn + ":{name=(NULL),age=(NULL)}", ToStringStrategy.byAnnotation(Person.class, nameless, true, false));
		// Commas inside values are not escaped, and "x" is appended after the fields.
		assertEquals("Person:{name=a,b,age=1,x}", ToStringStrategy.byAnnotation(Person.class, new Person("a,b", 1, null), true, "x"));
	}

	@Test
	public void collectionHelpersRespectOrderingChoice() {
		List<String> ab = Arrays.asList("a", "b");
		List<String> ba = Arrays.asList("b", "a");

		// For equals, false ignores order and true makes order count.
		assertTrue(EqualsStrategy.equals(ab, ba, false));
		assertFalse(EqualsStrategy.equals(ab, ba, true));
		assertFalse(EqualsStrategy.equals(ab, Arrays.asList("a"), false));
		// Element counts matter, so same-size lists with different duplicates are not equal, in
		// either direction.
		assertFalse(EqualsStrategy.equals(Arrays.asList("a", "a", "b"), Arrays.asList("a", "b", "b"), false));
		assertFalse(EqualsStrategy.equals(Arrays.asList("a", "b", "b"), Arrays.asList("a", "a", "b"), false));
		// For forCollection, true makes a list and a set with the same elements hash alike despite
		// different order. False makes ab and ba hash differently.
		assertEquals(HashCodeStrategy.forCollection(ab, true), HashCodeStrategy.forCollection(new HashSet<String>(ba), true));
		assertNotEquals(HashCodeStrategy.forCollection(ab, false), HashCodeStrategy.forCollection(ba, false));
		// A null collection hashes to 0.
		assertEquals(0, HashCodeStrategy.forCollection(null));
	}
}
