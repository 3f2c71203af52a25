/*
 * Checks SmoothedModel's mix of a document with one background model for each Smooth value, and
 * MultiSmoothedModel's chain of backgrounds.
 */
package net.obretix.sticktools.model;

import static net.obretix.sticktools.model.SentenceDocumentBuildersTest.words;
import static net.obretix.sticktools.model.StatisticsAndIndexTest.doc;
import static org.junit.Assert.assertEquals;

import net.obretix.sticktools.Smooth;

import org.junit.Test;

public class SmoothedModelsTest {

	/**
	 * In base, a is 2/4 = 0.5. In bg, a is 1/8 = 0.125 and d is 7/8.
	 */
	private final BaseDocument base = doc("base", "a", "a", "b", "c");
	private final BaseDocument bg = doc("bg", "a", "d", "d", "d", "d", "d", "d", "d");

	@Test
	public void smoothsWithABackgroundModel() {
		assertEquals(0.5f, smoothed(Smooth.NONE, 0).termFrequency("a"), 1e-6f);
		assertEquals(0.0f, smoothed(Smooth.NONE, 0).termFrequency("d"), 1e-6f);
		assertEquals(0.7f * 0.5f + 0.3f * 0.125f,
				smoothed(Smooth.LINEAR, 0.7f).termFrequency("a"), 1e-6f);
		// Dirichlet with 4 over base's 4 terms gives 4 / (4 + 4) = 0.5 to each side.
		assertEquals(0.5f * 0.5f + 0.5f * 0.125f,
				smoothed(Smooth.DIRICHLET, 4).termFrequency("a"), 1e-6f);
		// Witten-Bell on base, with 4 terms of 3 distinct words, gives 4 / (4 + 3) = 4/7 to base.
		assertEquals(4f / 7 * 0.5f + 3f / 7 * 0.125f,
				smoothed(Smooth.WITTEN_BELL, 0).termFrequency("a"), 1e-6f);
		// The smoothed model reports the background's vocabulary, a and d, not base's b and c.
		assertEquals(words("a", "d"), smoothed(Smooth.NONE, 0).getVocabulary());
	}

	@Test
	public void mixesAChainInTheOrderOfAdding() {
		MultiSmoothedModel m = new MultiSmoothedModel(base);
		assertEquals(0.5f, m.termFrequency("a"), 1e-6f);
		m.addBackgroundModel(bg, Smooth.LINEAR, 0.8f);
		assertEquals(0.8f * 0.5f + 0.2f * 0.125f, m.termFrequency("a"), 1e-6f);
		// the last model starts; bg is weighted by the Dirichlet parameter on bg's own counts
		m.addBackgroundModel(doc("bg2", "a"), Smooth.DIRICHLET, 4);
		// bg holds 8 terms, so 8 / (8 + 4) goes to bg's 0.125 and the rest to bg2's 1.0. This
		// value takes bg's place inside the first linear mix.
		float chain = 8f / 12 * 0.125f + 4f / 12 * 1.0f;
		assertEquals(0.8f * 0.5f + 0.2f * chain, m.termFrequency("a"), 1e-6f);
		// Unlike SmoothedModel, the chain's vocabulary is the union of base and every background.
		assertEquals(words("a", "b", "c", "d"), m.getVocabulary());
	}

	private SmoothedModel smoothed(Smooth s, float param) {
		return new SmoothedModel(base, bg, s, param);
	}
}
