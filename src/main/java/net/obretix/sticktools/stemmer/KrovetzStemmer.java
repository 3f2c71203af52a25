/*
 * Reduces English words to base forms with a dictionary-checked suffix stripper. interpret
 * lowercases a word of 3 to 24 letters and looks it up in one merged dictionary. It then passes a
 * single mutable StemmedString through a fixed list of StemmingAction rules, many of which try
 * candidate endings against that dictionary. After every rule, interpret looks the current text up
 * again and returns the dictionary's mapped value on the first hit, or else the text left by the
 * last rule. All word lists and the rule list live in static fields that the private constructor
 * fills when the single instance is created during class initialization, so every rule reads the
 * same shared tables.
 */
package net.obretix.sticktools.stemmer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * need lexical dictionary files in {@value #DATA_DIR}
 */
public final class KrovetzStemmer extends AbstractStemmer {

	private static final String EXCEPTION_WORD_FILE = "exception_words.txt.dat";
	private static final String DIRECT_CONFLATION_FILE = "direct_conflations.txt";
	private static final String DICT_SUPPLEMENT_FILE = "dict_supplement.txt";
	private static final String HEAD_WORD_FILE = "head_word_list.txt.dat";
	private static final String COUNTRY_NATIONALITY_FILE = "country_nationality.txt";
	private static final String PROPER_NOUN_FILE = "proper_nouns.txt.dat";

	/**
	 * Resolved through the class loader, so the path is relative to the classpath root and has no
	 * leading slash.
	 */
	private static final String DATA_DIR = "net/obretix/langmodel/stemdata/";
	private static final String OPTIMIZED_FILE_EXT = ".dat"; // files ending with this hold
																														// space-separated words

	private static Map<String, String> nationality;
	private static Set<String> supplement;
	/**
	 * Same two-word line format as nationality, so a lookup returns the conflation target rather
	 * than the word itself.
	 */
	private static Map<String, String> conflation;
	private static Set<String> exceptionWord;
	private static Set<String> headWord;
	private static Set<String> properNoun;

	/**
	 * Union of all six lists: set words map to themselves and map entries map to their targets, so
	 * getdep yields either the word or its conflated form.
	 */
	private static Map<String, String> dictionary;

	/**
	 * Applied in list order by interpret, each rule receiving the text exactly as the previous
	 * rule left it.
	 */
	private static List<StemmingAction> actions;

	private static final int MIN_WORD_LENGTH = 2;
	private static final int MAX_WORD_LENGTH = 25;

	/**
	 * Built during class initialization, which runs the constructor that fills every static table;
	 * the static fields declared above carry no initializers, so nothing resets them afterwards.
	 */
	private static final Stemmer instance = new KrovetzStemmer();

	public static Stemmer getInstance() {
		return instance;
	}

	private KrovetzStemmer() {

		conflation = loadAsMap(DATA_DIR + DIRECT_CONFLATION_FILE);
		exceptionWord = loadAsSet(DATA_DIR + EXCEPTION_WORD_FILE);
		headWord = loadAsSet(DATA_DIR + HEAD_WORD_FILE);
		nationality = loadAsMap(DATA_DIR + COUNTRY_NATIONALITY_FILE);
		properNoun = loadAsSet(DATA_DIR + PROPER_NOUN_FILE);
		supplement = loadAsSet(DATA_DIR + DICT_SUPPLEMENT_FILE);

		dictionary = new HashMap<String, String>();

		// Later putAll calls replace earlier values for the same key, so a word that is both a
		// conflation key and, for example, a supplement word ends up mapping to itself.
		dictionary.putAll(conflation);
		dictionary.putAll(translateSetToMap(exceptionWord));
		dictionary.putAll(translateSetToMap(headWord));
		dictionary.putAll(nationality);
		dictionary.putAll(translateSetToMap(properNoun));
		dictionary.putAll(translateSetToMap(supplement));

		// Order matters: inflection rules run before derivational ones, and some rules leave an
		// ending that a later rule works on, as AlEndings turning -ical into -ic for IcEndings, or
		// NcyEndings leaving -nce for NceEndings.
		actions = new ArrayList<KrovetzStemmer.StemmingAction>();
		actions.add(new Plural());
		actions.add(new PastTense());
		actions.add(new Aspect());

		actions.add(new ItyEndings());
		actions.add(new NessEndings());
		actions.add(new IonEndings());
		actions.add(new ErOfOrEndings());
		actions.add(new LyEndings());
		actions.add(new AlEndings());
		actions.add(new IveEndings());
		actions.add(new IzeEndings());
		actions.add(new MentEndings());
		actions.add(new BleEndings());
		actions.add(new IsmEndings());
		actions.add(new IcEndings());
		actions.add(new NcyEndings());
		actions.add(new NceEndings());
	}

	/**
	 * Gives each set word an identity mapping so sets and maps can be merged into one lookup
	 * table.
	 */
	private static Map<String, String> translateSetToMap(final Set<String> set) {
		final Map<String, String> map = new HashMap<String, String>();
		for (String string : set) {
			map.put(string, string);
		}
		return map;
	}

	@Override
	public String interpret(final String word) {
		boolean stemIt = true;

		int len = word.length();
		// Only words of 3 to 24 characters, all letters, are stemmed; anything else is only
		// lowercased. A stemmed word is lowercased first, as the dictionary is. Character.isLetter
		// also accepts non-ASCII letters.
		if ((len > MIN_WORD_LENGTH) && (len < MAX_WORD_LENGTH)) {
			for (int i = 0; i < len; i++) {
				if (!Character.isLetter(word.charAt(i))) {
					stemIt = false;
					break;
				}
			}
		} else {
			stemIt = false;
		}

		if (!stemIt) {
			return word.toLowerCase();
		}

		// Lowercased once here so every dictionary lookup and every rule works on lowercase text.
		StemmedString string = new StemmedString(word.toLowerCase());

		// A word already listed is returned as its mapped value, so a conflation key returns its
		// target without any rule running.
		String dep = getdep(string);
		if (dep != null) {
			return dep;
		}

		// The rules mutate and pass along the same object; the first dictionary hit after any rule
		// ends the search and returns the mapped value. For example, for "cats" Plural drops the
		// s, and if "cat" is listed it is returned at once.
		for (StemmingAction action : actions) {
			string = action.tryStem(string);
			dep = getdep(string);
			if (dep != null) {
				return dep;
			}
		}
		// No rule produced a listed word, yet the unconditional cuts (such as -ness, -ism or a
		// trailing -ly) are still reflected in the returned text.
		return string.getString();
	}

	private static boolean containsInDictionary(final StemmedString word) {
		if (getdep(word) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Applied to the dictionary value, not the key, in the -ed and -ing rules, so a stem + "e"
	 * candidate whose mapped word is an exception word is not accepted.
	 */
	private static boolean isExceptionalWord(final String word) {
		return exceptionWord.contains(word);
	}

	/**
	 * Returns the mapped form, or null when the text is not listed; containsInDictionary is only a
	 * null test on this.
	 */
	private static String getdep(final StemmedString word) {
		return dictionary.get(word.getString());
	}

	/**
	 * Skips lines starting with '#', empty lines and lines whose first token has at most one
	 * character; otherwise the first space-separated token maps to the second, and a repeated key
	 * keeps the last line's value. An IOException is rethrown unchecked, which aborts class
	 * initialization.
	 */
	private static Map<String, String> loadAsMap(final String path) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(KrovetzStemmer.class
				.getClassLoader().getResourceAsStream(path)))) {
			final Map<String, String> map = new HashMap<String, String>();
			String line = null;
			while ((line = in.readLine()) != null) {
				if (line.startsWith("#") || line.equals("")) {
					continue;
				}
				final String[] array = line.split(" ");
				if (array[0].length() <= 1) {
					continue;
				}
				// Tokens after the second are ignored.
				map.put(array[0], array[1]);
			}
			return map;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 
	 * @param path
	 * 
	 * @return HashSet<string> 词的集合
	 */
	private static Set<String> loadAsSet(final String path) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(KrovetzStemmer.class
				.getClassLoader().getResourceAsStream(path)))) {
			Set<String> set = new HashSet<String>();
			// Files without the .dat extension hold one entry per line and skip '#' lines and
			// lines of at most one character; .dat files are split on single spaces, with every
			// token kept and no comment handling.
			if (!path.endsWith(OPTIMIZED_FILE_EXT)) {
				String line = null;
				while ((line = in.readLine()) != null) {
					if (line.startsWith("#")) {
						continue;
					}
					if (line.length() <= 1) {
						continue;
					}
					set.add(line);
				}
				return set;
			} else {
				String line = null;
				while ((line = in.readLine()) != null) {
					String[] array = line.split(" ");
					set.addAll(Arrays.asList(array));
				}
				return set;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Holds a word as a stem plus a replaceable suffix, so rules can reshape the split and swap
	 * suffixes while trying dictionary candidates. connected caches stem + suffix and changed
	 * marks that cache stale, so every mutator must set changed or getString would return old
	 * text.
	 */
	private static class StemmedString {
		private String stemmed;
		private String suffix;
		private String connected;
		private boolean changed;

		public StemmedString(final String input) {
			if (input == null) {
				throw new NullPointerException();
			}
			this.stemmed = input;
			this.suffix = "";
			this.connected = input;
			this.changed = false;
		}

		/**
		 * Tests the full text, so after a suffix swap it sees the new ending.
		 */
		public boolean endsWith(final String s) {
			return getConnectedString().endsWith(s);
		}

		/**
		 * Re-splits the current full text so that its last len characters become the suffix and
		 * any earlier split is discarded; for example, "parties" with 3 gives stem "part" and
		 * suffix "ies". A len above the length throws from substring.
		 */
		void setSuffixLength(final int len) {
			if (len < 0) {
				throw new IllegalArgumentException("len < 0:" + len);
			}
			String connection = getConnectedString();
			int delimIndex = connection.length() - len;
			setStemmedAndSuffix(connection.substring(0, delimIndex),
					connection.substring(delimIndex));
		}

		/**
		 * Replaces only the suffix and keeps the stem, which is how rules try candidates such as
		 * stem + "e".
		 */
		void setSuffix(final String s) {
			if (s == null) {
				throw new NullPointerException();
			}
			this.suffix = s;
			this.changed = true;
		}

		void setSuffix() {
			this.suffix = "";
			this.changed = true;
		}

		/**
		 * Overwrites the last s.length() characters of the stem with s, leaving the suffix
		 * untouched; for example, stem "happi" with "y" gives "happy".
		 */
		void setEndOfStemmed(final String s) {
			if (s == null) {
				throw new NullPointerException();
			}
			this.stemmed = stemmed.substring(0, stemmed.length() - s.length()) + s;
			changed = true;
		}

		/**
		 * Appends s to the stem; for example, "histor" plus "y" gives "history".
		 */
		void addEndOfStemmed(final String s) {
			if (s == null) {
				throw new NullPointerException();
			}
			assert this.suffix.equals(""); // this method should be called only when
																			// this.suffix is empty.
			this.stemmed += s;
			changed = true;
		}

		int getSuffixLength() {
			return suffix.length();
		}

		public String getString() {
			return getConnectedString();
		}

		public String getSuffix() {
			return suffix;
		}

		/**
		 * Removes index characters from the end of the full text: from the suffix alone if it is
		 * longer, otherwise the suffix empties and the rest comes off the stem. For example, stem
		 * "runn", suffix "er" and index 3 give stem "runn".substring(0, 4 - 3 + 2) = "run" and
		 * suffix "". At least one character must remain.
		 */
		public void trimEnd(final int index) {
			if (index < 0 || index >= length()) {
				throw new IndexOutOfBoundsException("index:" + index + "  " + toString());
			}
			changed = true;
			if (suffix.length() > index) {
				suffix = suffix.substring(0, suffix.length() - index);
			} else {
				stemmed = stemmed.substring(0, stemmed.length() - index + suffix.length());
				suffix = "";
			}
		}

		/**
		 * Rebuilds the concatenation only after a mutation.
		 */
		private String getConnectedString() {
			if (changed) {
				connected = stemmed + suffix;
				changed = false;
			}
			return connected;
		}

		private void setStemmedAndSuffix(final String newStemmed, final String newSuffix) {
			if (newStemmed == null || newSuffix == null) {
				throw new NullPointerException();
			}
			this.stemmed = newStemmed;
			this.suffix = newSuffix;
			changed = true;
		}

		public int length() {
			return getConnectedString().length();
		}

		/**
		 * The index counts in the full text, current suffix included, so callers subtract the
		 * suffix length to reach the stem's last letter.
		 */
		public boolean hasDoubleConsonant(final int index) {
			return AbstractStemmer.hasDoubleConsonant(getConnectedString(), index);
		}

		/**
		 * Passes the full text, current suffix included, not only the stem.
		 */
		public boolean hasVowelInStem() {
			return AbstractStemmer.hasVowelInStem(getConnectedString());
		}

		private boolean isConsonant(final int index) {
			return AbstractStemmer.isConsonant(getConnectedString(), index);
		}

		@Override
		public String toString() {
			return "[StemmedString]" + "(stemmed)" + stemmed + " (suffix)" + suffix;
		}

	}

	/**
	 * A rule takes the word's current state and returns the same object, possibly changed;
	 * interpret looks it up after each call.
	 */
	interface StemmingAction {
		StemmedString tryStem(final StemmedString s);
	}

	private static class Plural implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.endsWith("s")) {
				// Checked before "es" because every "ies" word also ends in "es": "parties"
				// becomes "partie" if listed, otherwise "party".
				if (s.endsWith("ies")) {
					s.setSuffixLength(3);
					s.setSuffix("ie");
					if (containsInDictionary(s)) {
						return s;
					}
					s.setSuffix("y");
				} else if (s.endsWith("es")) {
					s.setSuffixLength(2);
					s.setSuffix("e");
					if (containsInDictionary(s)) {
						if (!s.getString().endsWith("sse")) {
							return s;
						}
					}
					s.setSuffix("");
					if (containsInDictionary(s)) {
						return s;
					}
					s.setSuffix("e");
				} else {// default rule
					// Words of at most three letters keep their s, for example "gas", while "cats"
					// becomes "cat".
					if (s.length() > 3 && !s.getString().endsWith("ss") && // don't remove 's' when the
																																// word ends with "ss"
							!s.endsWith("ous")) // don't remove 's' when the word ends with "ous"
					{
						s.setSuffixLength(1);
						s.setSuffix("");
					}
				}
			}
			return s;
		}
	}

	private static class PastTense implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			// Words of four or fewer letters, such as "used", are left alone.
			if (s.length() <= 4) {
				return s;
			}

			String dep = null;
			// "carried" yields "carrie" if listed, otherwise "carry", with no further -ed
			// handling.
			if (s.endsWith("ied")) {
				s.setSuffixLength(3);
				s.setSuffix("ie");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("y");
				return s;
			}

			if (s.endsWith("ed")) {
				s.setSuffixLength(2);
				// Candidates run in order: stem + "e", then the bare stem, then a single consonant
				// for a doubled one ("stopped" to "stop"). An unlisted doubled stem gets its
				// second letter back; otherwise stem + "e" is kept, so "raked" ends as "rake" even
				// if unlisted.
				if (s.hasVowelInStem()) {
					s.setSuffix("e");
					if ((dep = getdep(s)) != null && !isExceptionalWord(dep)) {
						return s;
					}
					s.setSuffix("");
					if (containsInDictionary(s)) {
						return s;
					}
					assert s.getSuffixLength() == 0;
					if (s.hasDoubleConsonant(s.length() - 1)) {
						s.trimEnd(1);
						if (containsInDictionary(s)) {
							return s;
						}
						// Reattaches the removed letter as the suffix, restoring "stopp" after
						// "stop" was not found.
						s.setSuffix(s.getString().substring(s.length() - 1));
						return s;
					} else if (s.getString().startsWith("un")) {
						// words starting with "un" keep their "ed"
						s.setSuffix("ed");
						return s;
					} else {
						s.setSuffix("e");
						return s;
					}
				}
			}
			return s;
		}
	}

	private static class Aspect implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			// Words of five or fewer letters, such as "going", are skipped.
			if (s.length() <= 5) {
				return s;
			}
			String dep = null;
			// Uses the same candidate order as PastTense; a stem ending in two consonants stays
			// bare ("walking" to "walk"), and other unlisted stems get an "e" ("raking" to
			// "rake").
			if (s.endsWith("ing")) {
				s.setSuffixLength(3);
				if (s.hasVowelInStem()) {
					s.setSuffix("e");
					if ((dep = getdep(s)) != null && !isExceptionalWord(dep)) {
						return s;
					}
					s.setSuffix("");
					if (containsInDictionary(s)) {
						return s;
					}
					assert s.getSuffixLength() == 0;
					if (s.hasDoubleConsonant(s.length() - 1)) {
						s.trimEnd(1);
						if (containsInDictionary(s)) {
							return s;
						}
						s.setSuffix(s.getString().substring(s.length() - 1));
						return s;
					} else if (s.isConsonant(s.length() - 1) && s.isConsonant(s.length() - 2)) {
						// stem ends with two consonants: keep it without an added 'e'
						return s;
					} else {
						s.setSuffix("e");
						return s;
					}
				}
			}
			return s;
		}
	}

	private static class ItyEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			// "acidity" tries "acid", then "acide". If both miss, fixed rewrites follow: "-ility"
			// to "-le" (ability to able), "-ivity" to "-ive" (activity to active) and "-ality" to
			// "-al" (reality to real).
			if (s.endsWith("ity")) {
				s.setSuffixLength(3);
				s.setSuffix("");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ity");
				assert s.getSuffixLength() == 3;
				if (s.getString().endsWith("ility")) {
					s.setSuffix("");
					s.setEndOfStemmed("le");
					return s;
				} else {
					assert s.getSuffixLength() == 3;
				}
				if (s.getString().endsWith("ivity")) {
					s.setSuffix("e");
					return s;
				} else {
					assert s.getSuffixLength() == 3;
				}
				if (s.getString().endsWith("ality")) {
					s.setSuffix("");
					return s;
				}
				// Otherwise a listed "-ity" word is kept whole, and an unlisted one loses "ity"
				// regardless.
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("");
			}
			return s;
		}
	}

	private static class NessEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 4) {
				return s;
			}
			// Always cut, listed or not; a stem ending in "i" gets "y", so "happiness" becomes
			// "happy".
			if (s.endsWith("ness")) {
				s.setSuffixLength(4);
				s.setSuffix("");
				if (s.getString().endsWith("i")) {
					s.setEndOfStemmed("y");
				}
			}
			return s;
		}
	}

	private static class IonEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			// Returned unchecked ("organization" to "organize"), so IzeEndings, later in the list,
			// sees the "-ize" form.
			if (s.endsWith("ization")) {
				s.setSuffixLength(7);
				s.setSuffix("ize");
				return s;
			}
			// After a miss the ending is restored and the checks below still run, so "-ition"
			// words also get the "-ion" tries.
			if (s.endsWith("ition")) {
				s.setSuffixLength(5);
				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ition");
			}
			// Tries "-ate", then "-e", then nothing: "creation" to "create", "exploration" to
			// "explore", "information" to "inform".
			if (s.endsWith("ation")) {
				s.setSuffixLength(5);
				s.setSuffix("ate");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ation"); // restore to the origin suffix.
			}
			// Reached only after the "-ation" tries fail, since every "-ication" word also ends in
			// "-ation"; "classification" becomes "classify" if listed.
			if (s.endsWith("ication")) {
				s.setSuffixLength(7);
				s.setSuffix("y");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ication");
			}
			// "completion" tries "complete", and "action" reaches "act" through the bare stem.
			if (s.endsWith("ion")) {
				s.setSuffixLength(3);
				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ion");
			}

			return s;
		}
	}

	private static class ErOfOrEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 2) {
				return s;
			}

			// "organizer" becomes "organize" without a lookup.
			if (s.endsWith("izer")) {
				s.setSuffixLength(4);
				s.setSuffix("ize");
				return s;
			}
			if (!s.endsWith("er") && !s.endsWith("or")) {
				return s;
			}
			s.setSuffixLength(2);

			// The letter before "r" ("e" for "baker"), kept to rebuild the suffix on restore.
			String e_OR_o = s.getString().substring(s.length() - 2, s.length() - 1);
			assert e_OR_o.equals("e") || e_OR_o.equals("o");

			// The index of the stem's last letter. "runner" trims to "run"; on a miss the letter
			// is reattached and the split reset, so the text is "runner" with suffix "er" again.
			if (s.hasDoubleConsonant(s.length() - s.getSuffix().length() - 1)) {
				s.trimEnd(s.getSuffix().length() + 1);
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix(s.getString().substring(s.length() - 1));
				s.setSuffixLength(0);
				s.setSuffix(e_OR_o + "r"); // restore to the origin suffix.
			}
			assert s.getSuffixLength() == 2;

			// For "heavier", the stem's final "i" becomes "y" to try "heavy", and is changed back
			// on a miss.
			if (s.getString().endsWith("ier")) {
				s.setSuffix(); // set suffix to ""
				s.setEndOfStemmed("y");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setEndOfStemmed("i");
				s.setSuffix("er"); // restore to the origin suffix.
			}
			// Cuts "eer" entirely ("engineer" to "engin"); on a miss the word is rebuilt with
			// suffix "er".
			if (s.getString().endsWith("eer")) {
				s.trimEnd(s.getSuffix().length() + 1);
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("eer"); // restore to the origin suffix.
				s.setSuffixLength(2);
			}

			// The suffix "er" or "or" becomes its vowel, then nothing, then "e": "baker" tries
			// "bake", "player" tries "play", "creator" tries "create".
			s.setSuffix(e_OR_o);
			if (containsInDictionary(s)) {
				return s;
			}
			s.setSuffix();
			if (containsInDictionary(s)) {
				return s;
			}
			s.setSuffix("e");
			if (containsInDictionary(s)) {
				return s;
			}
			s.setSuffix(e_OR_o + "r"); // restore to the origin suffix.
			return s;
		}
	}

	private static class LyEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 2) {
				return s;
			}
			if (s.endsWith("ly")) {
				s.setSuffixLength(2);
				// Tries "-le" (gently to gentle), then the bare stem (quickly to quick). A bare
				// stem ending in "al" is returned even when unlisted, so AlEndings, next in order,
				// can work on it.
				s.setSuffix("le");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}
				if (s.getString().endsWith("al")) {
					return s;
				}
				s.setSuffix("ly"); // restore to the origin suffix.

				// "comfortably" becomes "comfortable" without a lookup.
				if (s.getString().endsWith("ably")) {
					s.setSuffix("le");
					return s;
				} else {
					assert s.getSuffixLength() == 2;
				}
				// "happily" tries "happy"; if that misses, and in every other unmatched case, "ly"
				// is dropped.
				if (s.getString().endsWith("ily")) {
					s.setSuffix();
					s.setEndOfStemmed("y");
					if (containsInDictionary(s)) {
						return s;
					}
					s.setEndOfStemmed("i");
					s.setSuffix("ly"); // restore to the origin suffix.
				}
				assert s.getSuffixLength() == 2;
				s.setSuffix();
			}
			return s;
		}
	}

	private static class AlEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 2) {
				return s;
			}
			// Candidates in order: the bare stem, a single consonant for a doubled one, stem + "e"
			// (arrival to arrive), and stem + "um" (minimal to minimum).
			if (s.endsWith("al")) {
				s.setSuffixLength(2);
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}
				if (s.hasDoubleConsonant(s.length() - s.getSuffix().length() - 1)) {
					s.trimEnd(s.getSuffix().length() + 1);
					if (containsInDictionary(s)) {
						return s;
					}
					s.setSuffix(s.getString().substring(s.length() - 1));
					s.setSuffixLength(0);
				}

				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}

				s.setSuffix("um");
				if (containsInDictionary(s)) {
					return s;
				}

				s.setSuffix("al"); // restore to the origin suffix.
				// "historical" tries "histor", then "history". If both miss, the "y" becomes "i"
				// and "c" is appended, returning "historic" unchecked for IcEndings to try later.
				if (s.getString().endsWith("ical")) {
					s.trimEnd(4);
					if (containsInDictionary(s)) {
						return s;
					}
					s.addEndOfStemmed("y");
					if (containsInDictionary(s)) {
						return s;
					}
					s.setEndOfStemmed("i");
					s.addEndOfStemmed("c");
					assert s.getSuffixLength() == 0;
					return s;
				}
				// Tries the stem without "ial" ("presidential" to "president"); on a miss the text
				// is restored with suffix "al".
				if (s.endsWith("ial")) {
					s.trimEnd(3);
					if (containsInDictionary(s)) {
						return s;
					}
					s.setSuffix("ial");
					s.setSuffixLength(2);
				}
			}
			return s;
		}
	}

	private static class IveEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			// Tries the bare stem (expressive to express), then stem + "e" (creative to create),
			// then for "-ative" the same two on the shorter stem (informative to inform), and
			// finally "-ion" (protective to protection).
			if (s.endsWith("ive")) {
				s.setSuffixLength(3);
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}

				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}

				s.setSuffix("ive");
				if (s.endsWith("ative")) {
					s.setSuffixLength(5);
					s.setSuffix("e");
					if (containsInDictionary(s)) {
						return s;
					}
					s.setSuffix();
					if (containsInDictionary(s)) {
						return s;
					}
					s.setSuffix("ative"); // restore to the origin suffix.
					// Re-splits so the suffix is "ive" again before the "-ion" try.
					s.setSuffixLength(3);
				}

				s.setSuffix("ion");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ive"); // restore to the origin suffix.
			}
			return s;
		}
	}

	private static class IzeEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			// Tries the bare stem, then a single consonant for a doubled one, then stem + "e"; on
			// a miss the word keeps "ize".
			if (s.endsWith("ize")) {
				s.setSuffixLength(3);
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ize"); // restore to the origin suffix.
				if (s.hasDoubleConsonant(s.length() - s.getSuffix().length() - 1)) {
					s.trimEnd(s.getSuffix().length() + 1);
					if (containsInDictionary(s)) {
						return s;
					}
					s.setSuffix(s.getString().substring(s.length() - 1));
					s.setSuffixLength(0);
				}
				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}

				s.setSuffix("ize"); // restore to the origin suffix.
			}
			return s;
		}
	}

	private static class MentEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 4) {
				return s;
			}
			// Removed only when the remaining stem is listed.
			if (s.endsWith("ment")) {
				s.setSuffixLength(4);
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ment"); // restore to the origin suffix.
			}
			return s;
		}
	}

	private static class BleEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			if (s.endsWith("ble")) {
				s.setSuffixLength(3);
				// Other "-ble" words, such as "noble", get the split but no change.
				if (s.endsWith("able") || s.endsWith("ible")) {
					String a_OR_i = s.getString().substring(s.length() - 4, s.length() - 3);
					assert a_OR_i.equals("a") || a_OR_i.equals("i");
					// Cuts the whole "able" or "ible": "readable" tries "read", and "controllable"
					// tries "control".
					s.trimEnd(4);
					if (containsInDictionary(s)) {
						return s;
					}

					if (s.hasDoubleConsonant(s.length() - 1)) {
						s.trimEnd(1);
						if (containsInDictionary(s)) {
							return s;
						}
						assert s.getSuffixLength() == 0;
						s.setSuffix(s.getString().substring(s.length() - 1));
						s.setSuffixLength(0);
					}

					assert s.getSuffixLength() == 0;
					// Setting suffix "e" and then a zero-length suffix folds the "e" into the
					// stem, so the next step can swap it out: "lovable" tries "love", and
					// "separable" goes on to try "separate".
					s.setSuffix("e");
					s.setSuffixLength(0);
					if (containsInDictionary(s)) {
						return s;
					}
					assert s.getSuffixLength() == 0;
					s.setSuffixLength(1);
					s.setSuffix("ate");
					if (containsInDictionary(s)) {
						return s;
					}

					s.setSuffix(a_OR_i + "ble"); // restore to the origin suffix.
				}
			}
			return s;
		}
	}

	private static class IsmEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			// Always removed, so "realism" becomes "real".
			if (s.endsWith("ism")) {
				s.setSuffixLength(3);
				s.setSuffix();
			}
			return s;
		}
	}

	private static class IcEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 2) {
				return s;
			}
			// Tries "-ical", "-y", "-e" and the bare stem in turn, so "historic" tries
			// "historical", then "history"; on a miss "ic" stays.
			if (s.endsWith("ic")) {
				s.setSuffixLength(2);
				s.setSuffix("ical");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("y");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("e");
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix();
				if (containsInDictionary(s)) {
					return s;
				}
				s.setSuffix("ic"); // restore to the origin suffix.
			}
			return s;
		}
	}

	private static class NcyEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			if (s.endsWith("ncy")) {
				// Applies only to "-ency" and "-ancy": "emergency" tries "emergent", and on a miss
				// is left as "emergence" for NceEndings, which runs next.
				if (!s.endsWith("ency") && !s.endsWith("ancy")) {
					return s;
				}
				s.setSuffixLength(3);
				s.setSuffix("nt");
				if (containsInDictionary(s)) {
					return s;
				}

				s.setSuffix("nce"); // fall back to the "nce" form.
			}
			return s;
		}
	}

	private static class NceEndings implements StemmingAction {
		@Override
		public StemmedString tryStem(final StemmedString s) {
			if (s.length() <= 3) {
				return s;
			}
			if (s.endsWith("nce")) {
				if (!s.endsWith("ence") && !s.endsWith("ance")) {
					return s;
				}
				s.setSuffixLength(3);
				String e_OR_a = s.getString().substring(s.length() - 4, s.length() - 3);
				assert e_OR_a.equals("e") || e_OR_a.equals("a");
				// The stem's last letter becomes "e" and the suffix empties, so "performance"
				// tries "performe"; trimEnd(1) then tries "perform". On a miss, the original
				// letter and "nce" are put back.
				s.setSuffix();
				s.setEndOfStemmed("e");
				if (containsInDictionary(s)) {
					return s;
				}

				s.trimEnd(1);
				if (containsInDictionary(s)) {
					return s;
				}

				s.addEndOfStemmed(e_OR_a);
				s.setSuffix("nce"); // restore to the origin suffix.
			}
			return s;
		}
	}

}
