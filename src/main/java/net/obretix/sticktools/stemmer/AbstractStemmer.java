/*
 * Letter-class helpers shared by stemmers, each given for char arrays and for CharSequences. Only
 * lowercase a, e, i, o, u, and a 'y' that follows a consonant, count as vowels; every other
 * character, uppercase included, is a consonant.
 */
package net.obretix.sticktools.stemmer;

public abstract class AbstractStemmer implements Stemmer {

	/**
	 * 'y' is judged by recursing to the previous letter: in "by" the y follows the consonant b, so
	 * it is a vowel; in "toy" it follows o, so it is a consonant, as it also is at index 0.
	 */
	protected static boolean isConsonant(char[] c,int index){
		char ch = c[index];
		return !(ch == 'a'|| ch == 'e'|| ch == 'i'|| ch == 'o'|| ch == 'u'
				|| (ch == 'y' && index != 0 && isConsonant(c, index - 1)));
	}
	
	protected static boolean isConsonant(CharSequence c,int index){
		char ch = c.charAt(index);
		return !(ch == 'a'
				|| ch == 'e'|| ch == 'i' || ch == 'o' || ch == 'u'
				|| (ch == 'y' && index != 0 && isConsonant(c, index - 1)));
	}

	/**
	 * True only when the letters at index and index-1 match and are consonants: "fall" at index 3
	 * gives true, "feed" at index 2 gives false.
	 */
	protected static boolean hasDoubleConsonant(char[] c,int index){
		if(index < 1)
			return false;
		if(c[index] != c[index - 1])
			return false;
		return isConsonant(c, index);
	}

	protected static boolean hasDoubleConsonant(CharSequence c,int index){
		if(index < 1)
			return false;
		if(c.charAt(index) != c.charAt(index - 1))
			return false;
		return isConsonant(c, index);
	}

	/**
	 * Checks the whole input for a vowel; empty input gives false.
	 */
	protected static boolean hasVowelInStem(char[] c){
		int length = c.length;
		for(int i = 0;i < length; i++){
			if(!isConsonant(c, i))
				return true;
		}
		return false;
	}

	protected static boolean hasVowelInStem(CharSequence c){
		int length = c.length();
		for(int i = 0;i < length; i++){
			if(!isConsonant(c, i))
				return true;
		}
		return false;
	}

	protected static boolean isVowel(char[] c,int index){
		return !isConsonant(c, index);
	}

	protected static boolean isVowel(CharSequence c, int index){
		return !isConsonant(c, index);
	}

}
