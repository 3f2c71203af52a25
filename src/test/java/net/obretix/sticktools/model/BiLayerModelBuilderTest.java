/*
 * Checks that the builder splits text on its delimiter pattern, drops stop words and stems what
 * remains, and that the built collection's counts follow from that.
 */
package net.obretix.sticktools.model;

import static net.obretix.sticktools.model.SentenceDocumentBuildersTest.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.obretix.sticktools.StopWord;
import net.obretix.sticktools.stemmer.KrovetzStemmer;

import org.junit.Test;

public class BiLayerModelBuilderTest {

	@Test
	public void buildsCollectionOfStemmedTermsWithoutStopWords() {
		BiLayerModelBuilder builder = new BiLayerModelBuilder();
		builder.setDelimiter("[ ,]");
		builder.setStopWord(new StopWord(words("the", "go")));
		builder.setStemmer(KrovetzStemmer.getInstance());
		// In "The Cats,, ran" the empty token between the commas is dropped and "The" is removed,
		// leaving cat and run: 2 terms.
		builder.add("d1", "The Cats,, ran");
		// "went" does not survive although only "go" is listed, so stop words are matched on the
		// stemmed form. d2 keeps cat, run, cat, giving 5 terms in all, 3 of them cat, frequency 3
		// / 5 = 0.6.
		builder.add("d2", "cat runs, cats went");
		DocCollection<DocumentModel> c = builder.build();

		assertEquals(words("cat", "run"), c.getVocabulary());
		assertEquals(2, c.getDocument("d1").numOfTerms());
		assertEquals(2, c.getDocument("d2").termCount("cat"));
		assertEquals(5, c.numOfTerms());
		assertEquals(3, c.termCount("cat"));
		assertEquals(0.6f, c.termFrequency("cat"), 1e-6f);
		assertEquals(2, c.documentFrequency("run"));
		assertEquals(0, c.documentFrequency("go"));
		assertFalse(c.containsTerm("cats"));
	}
}
