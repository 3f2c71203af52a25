/*
 * Pins the weight each Smooth value gives the foreground model from a parameter and two counts.
 * Also pins which parameters checkParameter accepts and that getParameter throws
 * IllegalArgumentException on out-of-range input.
 */
package net.obretix.sticktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmoothTest {

	@Test
	public void formulas() {
		assertEquals(1.0f, Smooth.NONE.getParameter(0.3f, 5, 2), 0.0f);
		assertEquals(0.3f, Smooth.LINEAR.getParameter(0.3f, 5, 2), 0.0f);
		// Dirichlet: 300 / (300 + 100) = 0.75, and the third argument (7) does not enter.
		assertEquals(0.75f, Smooth.DIRICHLET.getParameter(100, 300, 7), 1e-6f);
		// With all zeros the 0/0 case yields 1.0 rather than NaN.
		assertEquals(1.0f, Smooth.DIRICHLET.getParameter(0, 0, 0), 0.0f);
		// Witten-Bell: 90 / (90 + 10) = 0.9, and the parameter 5 does not enter. With both counts
		// 0 the result is 1.0.
		assertEquals(0.9f, Smooth.WITTEN_BELL.getParameter(5, 90, 10), 1e-6f);
		assertEquals(1.0f, Smooth.WITTEN_BELL.getParameter(5, 0, 0), 0.0f);
	}

	@Test
	public void parameterChecks() {
		// LINEAR accepts the closed range 0 to 1 and nothing else, NaN included.
		assertTrue(Smooth.LINEAR.checkParameter(0) && Smooth.LINEAR.checkParameter(1));
		for (float bad : new float[] {-0.1f, 1.1f, Float.NaN}) {
			assertFalse(Smooth.LINEAR.checkParameter(bad));
		}
		assertTrue(Smooth.DIRICHLET.checkParameter(0) && Smooth.DIRICHLET.checkParameter(2000));
		assertFalse(Smooth.DIRICHLET.checkParameter(-1) || Smooth.DIRICHLET.checkParameter(Float.NaN));
		// NONE and WITTEN_BELL accept even a negative parameter.
		assertTrue(Smooth.NONE.checkParameter(-1) && Smooth.WITTEN_BELL.checkParameter(-1));

		Class<IllegalArgumentException> rejected = IllegalArgumentException.class;
		assertThrows(rejected, () -> Smooth.LINEAR.getParameter(-0.1f, 1, 1));
		assertThrows(rejected, () -> Smooth.LINEAR.getParameter(1.1f, 1, 1));
		// Negative counts are rejected as well as negative parameters.
		assertThrows(rejected, () -> Smooth.DIRICHLET.getParameter(1, -1, 1));
		assertThrows(rejected, () -> Smooth.DIRICHLET.getParameter(-1, 1, 1));
		assertThrows(rejected, () -> Smooth.WITTEN_BELL.getParameter(1, -1, 1));
		assertThrows(rejected, () -> Smooth.WITTEN_BELL.getParameter(1, 1, -1));
	}
}
