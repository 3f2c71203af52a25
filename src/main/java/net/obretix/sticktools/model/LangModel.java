/*
 * Read-only view of a term-count language model: per-term count and frequency, total term and
 * vocabulary sizes, membership tests, and whether the model can still change.
 */
package net.obretix.sticktools.model;

import java.util.Collection;
import java.util.Set;

/**
 * 言語モデルを表すインターフェイス。
 * 
 * この言語モデルはラベル自体は持っておらず
 * 各ターム毎に出現回数や出現頻度を返す。
 * 
 *
 */
public interface LangModel {
	
	/**
	 * 指定した語の出現回数を返します。
	 * 存在しない(見たことない)語に対しては0を返します。
	 * また指定したtermがStemmerのinterpret()メソッドを通して
	 * nullを返すような用語である場合は
	 * 0を返さなくてはなりません。
	 * @param term
	 */
	public int termCount(String term);

	public float termFrequency(String term);

	public int numOfTerms();
	public int numOfVocabulary();
	public Set<String> getVocabulary();
	
	public boolean containsTerm(String term);
	
	public boolean containsTerms(Collection<String> terms);
	
	public boolean isModifiable();
}
