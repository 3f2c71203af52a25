/*
 * Checks TriLayerModelBuilder, which groups sentence text under document ids, and
 * LCDocumentBuilder, whose documents give a model of the sentences around a given one. words is a
 * helper shared by other tests in the package.
 */
package net.obretix.sticktools.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class SentenceDocumentBuildersTest {

	@Test
	public void buildsDocumentsOfSentences() {
		TriLayerModelBuilder builder = new TriLayerModelBuilder();
		builder.add("d1", "s1", "cat dog");
		builder.add("d2", "s1", "bird");
		builder.add("d1", "s2", "cat");
		// add returns false for a sentence id that d1 already holds.
		assertFalse(builder.add("d1", "s1", "dog cat"));
		BaseSentence own = new BaseSentence("s3");
		own.addTerm("fish");
		// A caller-made sentence can be added. The document holds that object, so the later
		// addTerm on own shows in d1's counts (fish 2).
		assertTrue(builder.add("d1", own));
		DocCollection<WrapDocument<SentenceModel>> c = builder.build();

		SentenceWrappedDocument<SentenceModel> d1 =
				(SentenceWrappedDocument<SentenceModel>) c.getDocument("d1");
		List<String> ids = new ArrayList<String>();
		for (SentenceModel s : d1) {
			ids.add(s.getSentenceId());
		}
		// Sentences iterate in the order they were first added.
		assertEquals(Arrays.asList("s1", "s2", "s3"), ids);
		assertEquals(1, d1.getSentence("s2").termCount("cat"));
		assertNull(d1.getSentence("s9"));
		assertTrue(d1.containsSentence(own));
		assertEquals(2, d1.termCount("cat"));
		assertEquals(4, d1.numOfTerms());
		// Collection totals are d1's 4 terms plus d2's "bird", making 5. cat occurs only in d1, so
		// its document frequency is 1.
		assertEquals(5, c.numOfTerms());
		assertEquals(1, c.documentFrequency("cat"));
		own.addTerm("fish");
		assertEquals(2, d1.termCount("fish"));
	}

	@Test
	public void localContextIsAWindowClampedAtBothEnds() {
		LCDocumentBuilder builder = new LCDocumentBuilder();
		for (int i = 0; i < 5; i++) {
			builder.add("d", "s" + i, "w" + i);
		}
		LocalContextDocument<SentenceModel> d = builder.build().getDocument("d");
		// By default the local context is just the sentence itself.
		assertEquals(words("w2"), d.getLocalContextModel("s2").getVocabulary());
		// With (1, 2) the window for sentence i spans i-1 to i+2, clipped to the document. So s0
		// gets s0 to s2, s2 gets s1 to s4, and s4 gets s3 to s4.
		d.setDefinitionOfLocalContext(1, 2);
		assertEquals(words("w0", "w1", "w2"), d.getLocalContextModel("s0").getVocabulary());
		assertEquals(words("w1", "w2", "w3", "w4"), d.getLocalContextModel("s2").getVocabulary());
		assertEquals(words("w3", "w4"), d.getLocalContextModel("s4").getVocabulary());
		// An unknown sentence id yields an empty model, not null or an exception.
		assertEquals(0, d.getLocalContextModel("s9").numOfTerms());
		// The builder still adds to the document it already built, so s4's window now reaches the
		// new s5.
		builder.add("d", "s5", "w5");
		assertEquals(words("w3", "w4", "w5"), d.getLocalContextModel("s4").getVocabulary());
		assertEquals(words("w4", "w5"), d.getLocalContextModel("s5").getVocabulary());
		// Negative window sizes on either side are rejected.
		assertThrows(IllegalArgumentException.class, () -> d.setDefinitionOfLocalContext(-1, 0));
		assertThrows(IllegalArgumentException.class, () -> d.setDefinitionOfLocalContext(0, -1));
	}

	static HashSet<String> words(String... w) {
		return new HashSet<String>(Arrays.asList(w));
	}
}
