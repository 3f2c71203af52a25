/*
 * Checks that RelevantDeterminater judges the ids given at construction plus those added through
 * the chained addRelevantId, and that equality ignores the order of ids.
 */
package net.obretix.sticktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RelevantDeterminaterTest {

	@Test
	public void judgesTheIdsItWasGiven() {
		List<String> ids = new ArrayList<String>(Arrays.asList("d1"));
		RelevantDeterminater r = new RelevantDeterminater(ids).addRelevantId("d2");
		// Adding "d3" to the list after construction does not make it relevant.
		ids.add("d3");
		assertTrue(r.isRelevant("d1") && r.isRelevant("d2"));
		assertFalse(r.isRelevant("d3"));
		// A null list is accepted and judges nothing relevant.
		assertFalse(new RelevantDeterminater(null).isRelevant("d1"));
		assertEquals(new RelevantDeterminater(Arrays.asList("d2", "d1")), r);
	}
}
