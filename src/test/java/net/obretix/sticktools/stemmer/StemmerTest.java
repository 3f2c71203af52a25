/*
 * Checks KrovetzStemmer on sample words covering suffixes, irregular forms and case, plus the
 * lower-casing stemmer, a caching wrapper and the stemmer that leaves words as they are.
 */
package net.obretix.sticktools.stemmer;

import static org.junit.Assert.assertEquals;

import net.obretix.sticktools.model.LangModels;

import org.junit.Test;

public class StemmerTest {

	@Test
	public void stemsTheExamplesOfItsRules() {
		// Capitals come out lower-cased in every case, and a word with digits keeps its final s.
		String[][] cases = {
				{"ponies", "pony"}, {"classes", "class"}, {"hopped", "hop"},
				{"happiness", "happy"}, {"organization", "organize"}, {"application", "apply"},
				{"runner", "run"}, {"happier", "happy"}, {"engineer", "engine"}, {"maker", "make"},
				{"finally", "final"}, {"probably", "probable"}, {"historical", "history"},
				{"decisive", "decision"}, {"tolerable", "tolerate"}, {"urgency", "urgent"},
				{"importance", "import"}, {"ability", "able"}, {"activity", "active"},
				{"singing", "sing"}, {"ran", "run"}, {"japanese", "japan"}, {"texas", "texas"},
				{"Running", "run"}, {"Abc123s", "abc123s"}, {"Is", "is"}};
		Stemmer stemmer = KrovetzStemmer.getInstance();
		for (String[] c : cases) {
			// The input word doubles as the failure message, so a failing case names itself.
			assertEquals(c[0], c[1], stemmer.interpret(c[0]));
		}
	}

	@Test
	public void lowerCaseCachedAndNothingStemmers() {
		CachedStemmer cached = new CachedStemmer(LowerCaseStemmer.getInstance());
		assertEquals("cats", cached.interpret("CaTs"));
		// A second call with the same word must give the same result as the first.
		assertEquals("cats", cached.interpret("CaTs"));
		// NOTHING_STEMMER keeps both case and spelling.
		assertEquals("CaTs", LangModels.NOTHING_STEMMER.interpret("CaTs"));
	}
}
