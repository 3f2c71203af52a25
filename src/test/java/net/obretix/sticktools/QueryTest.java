package net.obretix.sticktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class QueryTest {

	@Test
	public void rejectsNullEmptyNegativeAndNaN() {
		assertRejected(null, 1.0f, NullPointerException.class);
		assertRejected("", 1.0f, IllegalArgumentException.class);
		assertRejected("cat", -0.5f, IllegalArgumentException.class);
		assertRejected("cat", Float.NaN, IllegalArgumentException.class);
		assertEquals(1.0f, new Query("cat").getWeight(), 0.0f);
	}

	@Test
	public void ordersAndComparesByTermThenWeight() {
		assertTrue(new Query("a", 2.0f).compareTo(new Query("b", 0.5f)) < 0);
		assertTrue(new Query("a", 0.5f).compareTo(new Query("a", 2.0f)) < 0);
		assertEquals(0, new Query("a", 0.5f).compareTo(Query.valueOf("a", 0.5f)));
		assertEquals(new Query("a", 0.5f), Query.valueOf("a", 0.5f));
		assertNotEquals(new Query("a", 0.5f), new Query("a", 2.0f));
		assertNotEquals(new Query("a"), new Query("b"));
	}

	private static void assertRejected(String q, float weight, Class<? extends Exception> expected) {
		try {
			new Query(q, weight);
			fail("accepted " + q + ", " + weight);
		} catch (Exception e) {
			assertEquals(expected, e.getClass());
		}
	}
}
