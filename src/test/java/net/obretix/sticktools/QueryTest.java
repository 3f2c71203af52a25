/*
 * Checks the rules Query keeps on construction and how instances order and compare. A null term
 * throws NullPointerException, and an empty term or a negative or NaN weight throws
 * IllegalArgumentException. The default weight is 1.0.
 */
package net.obretix.sticktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueryTest {

	@Test
	public void rejectsNullEmptyNegativeAndNaN() {
		assertThrows(NullPointerException.class, () -> new Query(null, 1.0f));
		assertThrows(IllegalArgumentException.class, () -> new Query("", 1.0f));
		assertThrows(IllegalArgumentException.class, () -> new Query("cat", -0.5f));
		assertThrows(IllegalArgumentException.class, () -> new Query("cat", Float.NaN));
		assertEquals(1.0f, new Query("cat").getWeight(), 0.0f);
	}

	@Test
	public void ordersAndComparesByTermThenWeight() {
		// The term decides first: "a" sorts before "b" even with the larger weight, and weight
		// only breaks ties between equal terms.
		assertTrue(new Query("a", 2.0f).compareTo(new Query("b", 0.5f)) < 0);
		assertTrue(new Query("a", 0.5f).compareTo(new Query("a", 2.0f)) < 0);
		// valueOf with the same term and weight compares as 0 and is equal to a constructed Query.
		assertEquals(0, new Query("a", 0.5f).compareTo(Query.valueOf("a", 0.5f)));
		assertEquals(new Query("a", 0.5f), Query.valueOf("a", 0.5f));
		assertNotEquals(new Query("a", 0.5f), new Query("a", 2.0f));
		assertNotEquals(new Query("a"), new Query("b"));
	}
}
