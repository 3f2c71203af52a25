/*
 * Checks that DefaultScoringMethod refuses to evaluate without a model and scores a model by the
 * weighted sum of the log frequencies of its query terms.
 */
package net.obretix.sticktools.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.obretix.sticktools.Query;
import net.obretix.sticktools.model.BaseDocument;
import net.obretix.sticktools.model.LangModel;
import net.obretix.sticktools.model.LangModels;

import org.junit.Test;

public class DefaultScoringMethodTest {

	@Test
	public void scoresWeightedLogLikelihoodOfTheQueries() {
		DefaultScoringMethod<LangModel> scoring = new DefaultScoringMethod<LangModel>();
		assertThrows(IllegalStateException.class, () -> scoring.evaluate());
		// An empty term is rejected with false rather than an exception.
		assertFalse(scoring.addQuery(""));
		assertTrue(scoring.addQuery("a"));
		scoring.addQueries(Arrays.asList(new Query("b", 2.0f)));
		// Going through strings drops the weight 5.0, so "a" is queried again at weight 1.
		scoring.addQueriesAsString(
				LangModels.asCollectionOfString(Arrays.asList(new Query("a", 5.0f))));
		BaseDocument d = new BaseDocument("d");
		d.addTerms(Arrays.asList("a", "a", "b", "c"));
		scoring.setModel(d);
		scoring.evaluate();
		// a is queried twice at weight 1 with frequency 2/4, and b once at weight 2 with frequency
		// 1/4: 2·log(0.5) + 2·log(0.25).
		assertEquals(2 * Math.log(0.5) + 2 * Math.log(0.25), scoring.getScore(), 1e-6);
	}
}
