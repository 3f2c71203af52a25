package net.obretix.sticktools.model;

import java.util.ArrayList;
import java.util.List;

import net.obretix.sticktools.StopWord;
import net.obretix.sticktools.stemmer.Stemmer;

public abstract class AbstractModelBuilder<T extends LangModel> implements ModelBuilder<T> {
	
	/**
	 * Splits on any single whitespace or ASCII punctuation character.
	 */
	public static final String DEFAULT_DELIMITER = "[\\s\\p{Punct}]";
	
	private String delimiter = DEFAULT_DELIMITER;
	private StopWord stopWord = StopWord.NOTHING;
	/**
	 * By default no stemming is done and no stop words are removed.
	 */
	private Stemmer stemmer = LangModels.NOTHING_STEMMER;
	
	/**
	 * ストップワードを設定します．
	 * 
	 * @param stop ストップワード
	 * @throws NullPointerException <code>stop</code>がnullの場合
	 */
	public void setStopWord(final StopWord stop) {
		if(stop == null) throw new NullPointerException();
		this.stopWord = stop;
	}
	
	/**
	 * ステミング処理を設定します．
	 * 
	 * @param s ステミング処理
	 * @throws NullPointerException <code>s</code>がnullの場合
	 */
	public void setStemmer(final Stemmer s) {
		if(s == null) throw new NullPointerException();
		this.stemmer = s;
	}
	
	/**
	 * <code>add</code>メソッドで渡された文字列の単語分割に使う区切り文字を指定します．<br />
	 * 引数<code>regexp</code>は区切り文字を表す正規表現でなくてはなりません．
	 * 
	 * @param regexp 区切り文字を表す正規表現
	 * @throws NullPointerException <code>regexp</code>がnullの場合
	 */
	public void setDelimiter(final String regexp) {
		if(regexp == null) throw new NullPointerException();
		this.delimiter = regexp;
	}
	
	/**
	 * 文字列を単語に分割し，その結果をリストに入れて返します．
	 * 
	 * <p>ステミング処理やストップワードの除去処理も行います．
	 */
	protected List<String> getTexts(final String text) {
		final String[] s = text.split(delimiter);
		final int length = s.length;
		final List<String> list = new ArrayList<String>(length);
		for(int i = 0; i < length; i++) {
			// Adjacent delimiters yield empty strings, as in "a, b" splitting into "a", "", "b";
			// these are skipped.
			if(s[i].equals("")) continue;
			String term = s[i];
			// The stop-word test and the list both use the stemmed form.
			term = stemmer.interpret(term);
			// ストップワード
			if(!stopWord.isStopWord(term)) list.add(term);
		}
		return list;
	}
}
