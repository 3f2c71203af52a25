/*
 * Covers listener notification on adding terms, and the read-only forms of documents, sentences,
 * models and collections. Also covers the shared empty model and empty collection.
 */
package net.obretix.sticktools.model;

import static net.obretix.sticktools.model.StatisticsAndIndexTest.doc;
import static net.obretix.sticktools.model.StatisticsAndIndexTest.sentence;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HandMadeModelsTest {

	@Test
	public void addingTermsNotifiesListeners() {
		BaseDocument d = new BaseDocument("d");
		List<StateEvent> events = new ArrayList<StateEvent>();
		// addTerms sends one ADD_TERM event per term, in order, each naming the term and the
		// document as source.
		d.addListener(e -> events.add(e));
		d.addTerms(Arrays.asList("a", "b"));
		assertEquals(2, events.size());
		assertEquals(StateEvent.ADD_TERM, events.get(0).getStateEvent());
		assertEquals("b", events.get(1).getTerm());
		assertSame(d, events.get(1).getSource());
	}

	@Test
	public void readOnlyCopiesKeepTheirCountsAndRefuseChanges() {
		BaseDocument d = doc("d", "a", "a");
		// The read-only copies are taken before d and s change, and afterwards they still show the
		// old counts.
		BaseDocument dc = BaseDocument.unmodifiableDocument(d);
		BaseSentence s = sentence("s", "a");
		BaseSentence sc = BaseSentence.unmodifiableSentence(s);
		// The model view m likewise still shows 2 terms and no "b" after d grew to three terms.
		LangModel m = LangModels.unmodifiableModel(d);
		d.addTerm("b");
		s.addTerm("b");
		assertEquals(doc("d", "a", "a"), dc);
		assertEquals(sentence("s", "a"), sc);
		assertEquals(2, m.numOfTerms());
		assertEquals(0, m.termCount("b"));
		for (LangModel model : new LangModel[] {dc, sc, m, LangModels.EMPTY_MODEL}) {
			assertFalse(model.isModifiable());
		}
		assertEquals(0.0f, LangModels.EMPTY_MODEL.termFrequency("a"), 0.0f);

		DocCollection<BaseDocument> c = new DocCollection<BaseDocument>();
		c.addDocument(d);
		DocCollection<BaseDocument> cc = DocCollection.unmodifiableInstance(c);
		// d already held "b" when it was added and c was wrapped, so the view reports document
		// frequency 1.
		assertEquals(1, cc.documentFrequency("b"));
		DocCollection<BaseDocument> empty = LangModels.emptyCollection();
		Class<UnsupportedOperationException> refused = UnsupportedOperationException.class;
		// Each read-only form throws UnsupportedOperationException on change, including the empty
		// collection, whose term count stays 0.
		assertThrows(refused, () -> dc.addTerm("x"));
		assertThrows(refused, () -> sc.addTerms(Arrays.asList("x")));
		assertThrows(refused, () -> cc.addDocument(doc("x")));
		assertThrows(refused, () -> empty.addDocument(doc("x")));
		assertEquals(0, empty.numOfTerms());
	}
}
