/*
 * Checks the counting in one BaseDocument and how a sentence-wrapped document sums its sentences
 * and follows their changes. Also checks how DocCollection derives document frequencies and
 * inverted lists. doc and sentence are helpers shared by other tests in the package.
 */
package net.obretix.sticktools.model;

import static net.obretix.sticktools.model.SentenceDocumentBuildersTest.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.obretix.sticktools.Query;

import org.junit.Test;

public class StatisticsAndIndexTest {

	@Test
	public void termStatisticsOfAModel() {
		BaseDocument d = doc("d", "a", "b", "a");
		// A blank term is refused with false and leaves the count at 3.
		assertFalse(d.addTerm(" "));
		assertEquals(3, d.numOfTerms());
		assertEquals(2, d.termCount("a"));
		assertEquals(0, d.termCount("x"));
		// termFrequency is count over total terms, 2/3 for "a". An empty document gives 0 rather
		// than dividing by zero.
		assertEquals(2.0f / 3, d.termFrequency("a"), 1e-6f);
		assertEquals(0.0f, new BaseDocument("e").termFrequency("a"), 0.0f);
		assertEquals(2, d.numOfVocabulary());
		// Changing the returned set does not change the document's vocabulary.
		d.getVocabulary().add("x");
		assertEquals(words("a", "b"), d.getVocabulary());
		assertTrue(d.containsTerm("b"));
		// containsTerms is true if any listed term is present, and false for an empty list.
		assertTrue(d.containsTerms(Arrays.asList("x", "b")));
		assertFalse(d.containsTerms(Collections.<String>emptyList()));
		// contaisQueries matches on the term alone: a weight of 0 still counts, and one match
		// among the queries suffices.
		assertTrue(d.contaisQueries(Arrays.asList(new Query("x"), new Query("a", 0.0f))));
		assertFalse(d.contaisQueries(Arrays.asList(new Query("x"))));
		assertTrue(d.isModifiable());
		// toString lists each term with its count, separated by tabs.
		assertTrue(d.toString().contains("term:a\t\tcount:2"));
	}

	@Test
	public void wrapModelSumsChildrenAndRefreshesAsTheyChange() {
		SentenceWrappedDocument<BaseSentence> w = new SentenceWrappedDocument<BaseSentence>("w");
		// A wrap document with no sentences reports itself not modifiable, and after a modifiable
		// sentence is added it reports modifiable.
		assertFalse(w.isModifiable());
		BaseSentence s1 = sentence("s1", "a");
		w.addSentence(s1);
		w.addSentence(sentence("s2", "a", "b"));
		assertTrue(w.isModifiable());
		assertEquals(3, w.numOfTerms());
		assertEquals(2, w.termCount("a"));
		// A term added to s1 after wrapping shows in w's totals.
		s1.addTerm("c");
		assertEquals(4, w.numOfTerms());
		assertEquals(1, w.termCount("c"));
		assertEquals(words("a", "b", "c"), w.getVocabulary());

		SentenceWrappedDocument<BaseSentence> r = new SentenceWrappedDocument<BaseSentence>("r");
		// r wraps a read-only copy of s1 taken after "c" was added, so it sees a and c, 2 terms.
		// With only read-only sentences, r is not modifiable.
		r.addSentence(BaseSentence.unmodifiableSentence(s1));
		assertFalse(r.isModifiable());
		assertEquals(2, r.numOfTerms());
		assertEquals(1, r.termCount("a"));
		assertEquals(words("a", "c"), r.getVocabulary());
		// Adding another sentence to r still updates its sums: 2 + 2 = 4 terms, a twice.
		r.addSentence(BaseSentence.unmodifiableSentence(sentence("s3", "a", "d")));
		assertEquals(4, r.numOfTerms());
		assertEquals(2, r.termCount("a"));
		assertEquals(words("a", "c", "d"), r.getVocabulary());
	}

	@Test
	public void collectionIndexesItsDocuments() {
		DocCollection<BaseDocument> c = new DocCollection<BaseDocument>();
		BaseDocument d1 = doc("d1", "a", "b");
		BaseDocument d2 = doc("d2", "b");
		assertTrue(c.addDocument(d1));
		// d1 added a second time is not counted again, so the total is 3 terms, not 5.
		c.addDocumentAll(Arrays.asList(d2, d1));
		assertEquals(3, c.numOfTerms());
		assertEquals(2, c.documentFrequency("b"));
		assertEquals(1, c.documentFrequency("a"));
		assertEquals(0, c.documentFrequency("x"));
		// The inverted list for b holds d1 then d2, in the order they were added.
		assertEquals(Arrays.asList(d1, d2), new ArrayList<BaseDocument>(c.getInvertedList("b")));
		// Changing a returned inverted list leaves the collection's list unchanged. An unknown
		// term gives an empty list, not null.
		c.getInvertedList("a").add(d2);
		assertEquals(1, c.getInvertedList("a").size());
		assertTrue(c.getInvertedList("x").isEmpty());
		assertSame(d2, c.getDocument("d2"));
		assertNull(c.getDocument("x"));
		assertTrue(c.containsDocument(d2));
		// containsDocument accepts either a document or its id.
		assertTrue(c.containsDocument("d1"));
		assertFalse(c.containsDocument("x"));
	}

	static BaseDocument doc(String id, String... terms) {
		BaseDocument d = new BaseDocument(id);
		d.addTerms(Arrays.asList(terms));
		return d;
	}

	static BaseSentence sentence(String id, String... terms) {
		BaseSentence s = new BaseSentence(id);
		s.addTerms(Arrays.asList(terms));
		return s;
	}
}
