/*
 * Singleton stemmer that lowercases terms using String.toLowerCase, which follows the default
 * locale.
 */
package net.obretix.sticktools.stemmer;

/**
 * 文字をすべて小文字に変換するステマです．
 */
public final class LowerCaseStemmer extends AbstractStemmer{
  
  /**
   * Created eagerly; the private constructor keeps this the only instance.
   */
  private static Stemmer instance = new LowerCaseStemmer();
  
  public static Stemmer getInstance() {
    return instance;
  }

  private LowerCaseStemmer() {
  }

  @Override
  public String interpret(String term) {
    return term.toLowerCase();
  }

}
