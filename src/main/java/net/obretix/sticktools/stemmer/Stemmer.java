package net.obretix.sticktools.stemmer;

/**
 * 語幹を抽出するアルゴリズムのインターフェースです。
 * インターフェースなので、各種ステマはこのインターフェースを実装する必要があります。
 *
 */
public interface Stemmer {

	/**
	 * 文字列を引数として入れるとステミング後の単語を返します。
	 * 具体的な処理はこのインターフェースを実装するクラスに依存します。
	 *
	 * @param term ステム化したい単語を含む文字列
	 * @return stemmed テキストを入力した結果
	 */
	public abstract String interpret(String term);
}
