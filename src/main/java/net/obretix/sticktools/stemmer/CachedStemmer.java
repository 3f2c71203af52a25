/*
 * Memoizes a delegate stemmer's output per term in a map that is created lazily on first use.
 * clear drops the map, and equality and hash follow the delegate alone.
 */
package net.obretix.sticktools.stemmer;

import java.util.HashMap;
import java.util.Map;

public class CachedStemmer implements Stemmer{

	private Stemmer stemmer;

	private transient Map<String, String> cache;

	public CachedStemmer(Stemmer delegate){
		stemmer = delegate;
	}

	@Override
	public String interpret(String term) {
		if(cache == null){
			cache = new HashMap<String, String>();
		}

		String t = cache.get(term);
		// A null result also reads as a miss, so a delegate that returns null is called again each
		// time.
		if(t == null){
			String stemmed = stemmer.interpret(term);
			cache.put(term, stemmed);
			return stemmed;
		}
		return t;
	}

	public void clear(){
		cache = null;
	}

	@Override
	public int hashCode() {
		// Derived from the delegate only, which keeps it consistent with equals.
		return stemmer.hashCode() * 397 ;
	}

	@Override
	public boolean equals(Object o){
		if(o == this)
			return true;
		if(!(o instanceof CachedStemmer))
			return false;
		CachedStemmer c = (CachedStemmer) o;
		return stemmer.equals(c.stemmer);
	}
}
