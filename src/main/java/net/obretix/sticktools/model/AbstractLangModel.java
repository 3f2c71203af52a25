/*
 * Gives default LangModel behavior built on getVocabulary, termCount and numOfTerms, which
 * subclasses provide. Term lookups go through the vocabulary set, and relative frequency divides
 * one term's count by the total count.
 */
package net.obretix.sticktools.model;

import java.util.Collection;

import net.obretix.sticktools.Query;

/**
 * 言語モデルのインタフェースを実装します．
 * 
 * 
 */
public abstract class AbstractLangModel implements LangModel {
	
	@Override
	public boolean isModifiable() {
		return true;
	}

	@Override
	public boolean containsTerms(final Collection<String> terms) {
		// Returns true as soon as any single term is present, not only when all are. An empty
		// collection gives false.
		for(String term : terms) {
			if(containsTerm(term)) return true;
		}
		return false;
	}
	
	/**
	 * Applies the same any-match rule to each query's term text. Weights play no part.
	 */
	public boolean contaisQueries(final Collection<Query> queries) {
		for(Query query : queries) {
			if(containsTerm(query.getQuery())) return true;
		}
		return false;
	}
	
	@Override
	public boolean containsTerm(final String term) {
		return getVocabulary().contains(term);
	}
	
	/**
	 * 単語の種類数を数えます．
	 * 
	 * @return 単語の種類数
	 */
	@Override
	public int numOfVocabulary() {
		return getVocabulary().size(); 
	}
	
	/**
	 * 単語<code>term</code>の相対頻度を返します．
	 * 
	 * @param term 検索対象の単語
	 * @return 単語<code>term</code>の相対頻度
	 * @throws NullPointerException <code>term</code>がnullの場合
	 * @throws IllegalArgumentException <code>term</code>が空文字列の場合
	 */
	@Override
	public float termFrequency(final String term) {
		final float denom = numOfTerms();
		assert denom >= 0;
		// For example, a term counted 3 times out of 12 gives 0.25. An empty model returns 0
		// instead of dividing by zero.
		return denom <= 0? 0 : termCount(term) / denom;
	}
	
	@Override
	public String toString() {
		final StringBuilder s = new StringBuilder();
		final String sysRet = System.getProperty("line.separator");
		String ret = "";
		// Entries are joined with the platform line separator, with none before the first entry or
		// after the last.
		for(String term : getVocabulary()) {
			s.append(ret);
			s.append("term:");
			s.append(term);
			s.append("\t\t");
			s.append("count:");
			s.append(termCount(term));
			ret = sysRet;
		}
		return s.toString();
	}
}
