/*
 * Checks the bundled DEFAULT list, the NOTHING list that matches no word, and parsing of a
 * caller's stop-word file.
 */
package net.obretix.sticktools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StopWordTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void bundledListKnowsFunctionWords() {
		assertTrue(StopWord.DEFAULT.isStopWord("the"));
		assertTrue(StopWord.DEFAULT.isStopWord("and"));
		assertFalse(StopWord.DEFAULT.isStopWord("cat"));
		assertFalse(StopWord.NOTHING.isStopWord("the"));
	}

	@Test
	public void callersFileKeepsFirstTokenOfEachLineBeforeComment() throws Exception {
		File file = folder.newFile("stop.txt");
		// Only a word at the very start of a line is kept, and only that first word. "!" starts a
		// comment, text after the first space or tab is dropped, and lines that are empty,
		// comments or start with whitespace add nothing.
		Files.write(file.toPath(), Arrays.asList(
				"! a comment line", "the", "of ! comment after a word", "and or\tnor",
				" indented", "\tindented2", "", "!another"), StandardCharsets.UTF_8);
		StopWord stop = new StopWord(file.getPath());
		for (String w : new String[] {"the", "of", "and"}) {
			assertTrue(w, stop.isStopWord(w));
		}
		// "of " with its trailing space is no stop word, so entries are stored without the rest of
		// the line and looked up exactly.
		for (String w : new String[] {"a", "comment", "or", "nor", "indented", "indented2", "",
				"!another", "another", "of ", "line"}) {
			assertFalse(w, stop.isStopWord(w));
		}
	}
}
