/*
 * A term-count model tagged with a sentence ID. It mirrors the document model: equality and
 * hashing use the ID plus the count map, while ordering uses the ID alone. unmodifiableSentence
 * produces a nested read-only copy with a cached vocabulary. Serialization writes the term map and
 * the listeners as two extra objects, read back in the same order.
 */
package net.obretix.sticktools.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * <code>SentenceModel</code>の基本となるクラスです．
 * 
 * @see SentenceModel
 * @see BaseModel
 */
public class BaseSentence extends BaseModel 
		implements SentenceModel, StateChangeObservable,
				Comparable<SentenceModel>, Serializable {
	private static final long serialVersionUID = 5022983527873139897L;
	
	private String sentenceId;
	
	/**
	 * コンストラクタです．
	 * 
	 * @param id 文ID
	 */
	public BaseSentence(final String id) {
		// Null becomes the empty string, so ID-based methods never meet null.
		if(id == null) {
			sentenceId = "";
		} else {
			this.sentenceId = id;
		}
	}
	
	/**
	 * 文IDを返します．
	 * 
	 * @see #equals(Object)
	 */
	@Override
	public String getSentenceId() {
		return sentenceId;
	}
	
	/**
	 * BaseSentenceが単語集合を追加するなど構造操作を行わなくなったときに，
	 * <code>Sentence</code>の複写を作り出す．<br />
	 * このメソッドで作られたインスタンスは下記のメソッドにより予約されるフィールド、
	 * すなわち，文IDと単語集合のみを保持する．
	 * <ul>
	 *   <li>{@link #getSentenceId()}</li>
	 *   <li>{@link #getTerms()}</li>
	 * </ul> 
	 * 
	 * @param s コピー元のSentence
	 * @return 単語集合を保持するSentenceModelインスタンス
	 * @throws NullPointerException 引数<code>s</code>が<code>null</code>の場合
	 */
	public static BaseSentence unmodifiableSentence(final BaseSentence s) {
		if(s == null) throw new NullPointerException();
		return new UnmodifiableSentence(s);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Both hashed parts come from fields that equals checks, so equal sentences share a hash
		// code.
		return sentenceId.hashCode() & super.hashCode();
	}
	
	/**
	 * 文ID，単語集合が等しい場合に<code>true</code>を返します．
	 * リスナの情報は無視されます．
	 * 
	 * @param o 比較されるオブジェクト
	 * @return 文ID，単語集合が等しい場合は<code>true</code>
	 * 
	 * @see BaseModel#equals(Object)
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		} else if(!(o instanceof BaseSentence)) {
			return false;
		}
		
		BaseSentence s = (BaseSentence)o;
		// Different IDs end the comparison early. Equal IDs defer to BaseModel, which compares
		// only the count maps.
		if(!getSentenceId().equals(s.getSentenceId())) {
			return false;
		}
		return super.equals(o);
	}
	
	/**
	 * 文ID同士のUnicode順序で比較します．<br />
	 * 文IDが等しい場合には<code>0</code>を返します．
	 * 単語集合・リスナなどの情報は無視されます．
	 * 
	 * @param o 比較されるBaseSentenceインスタンス
	 * @return 文IDが等しい場合は<code>0</code>
	 * 
	 * @see #equals(Object)
	 * @see String#compareTo(String)
	 */
	@Override
	public int compareTo(final SentenceModel o) {
		// Only IDs are compared, so equal IDs with different counts give 0 even though equals
		// returns false.
		return getSentenceId().compareTo(o.getSentenceId());
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Only this class's own fields are written by default. getTerms also resets the cached
		// total as a side effect.
		out.defaultWriteObject();
		out.writeObject(getTerms());
		out.writeObject(listeners);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Restores the map through setTerms, which forces the total to be recounted. The listener
		// collection follows, matching the write order.
		setTerms(castMap(in.readObject()));
		listeners = castCollection(in.readObject());
	}

	/**
	 * A read-only snapshot that ignores addListener and throws UnsupportedOperationException from
	 * both add methods.
	 */
	private static class UnmodifiableSentence extends BaseSentence {
		private static final long serialVersionUID = -7295225318731276659L;

	/**
	 * Created lazily, and transient, so it is rebuilt after deserialization.
	 */
	private transient Set<String> vocabulary = null;
	private int numOfVocabulary = -1;
	
	/**
	 * コンストラクタです．
	 * 
	 * @param sentence コピー元の<code>Sentence</code>インスタンス
	 */
	public UnmodifiableSentence(final BaseSentence sentence) {
		super(sentence.getSentenceId());
		// A HashMap copy wrapped read-only, so neither the source sentence nor callers can change
		// the snapshot's counts.
		setTerms(Collections.unmodifiableMap(
				new HashMap<String, Integer>(sentence.getTerms())));
	}

	/**
	 * リスナを追加しません．
	 * 
	 * @param listener 追加するリスナ
	 */
	@Override
	public void addListener(final StateChangeListener listener) {
	}
	
	/**
	 * このインスタンスは変更不可能です．
	 * 
	 * @param term 追加する単語
	 * @throws UnsupportedOperationException 常に投げられます．
	 */
	@Override
	public boolean addTerm(final String term) {
		throw new UnsupportedOperationException(
				"the instance is unmodifiable");
	}
	
	/**
	 * このインスタンスは変更不可能です．
	 * 
	 * @param terms 追加する単語のコレクション
	 * @throws UnsupportedOperationException 常に投げられます．
	 */
	@Override
	public void addTerms(Collection<String> terms) {
		throw new UnsupportedOperationException(
				"the instance is unmodifiable");
	}
	
	@Override
	public Set<String> getVocabulary() {
		// A read-only view of the fixed key set, cached on first call instead of BaseModel's
		// per-call copy.
		if(vocabulary == null) {
			vocabulary = Collections.unmodifiableSet(getTerms().keySet());
		}
		return vocabulary;
	}
	
	@Override
	public int numOfVocabulary() {
		// -1 means not yet computed. The size is fetched once and stays valid because the map is
		// fixed.
		if(numOfVocabulary < 0) {
			numOfVocabulary = super.numOfVocabulary();
		}
		return numOfVocabulary;
	}
	
	@Override
	public boolean isModifiable() {
		// Reports false so callers can tell the snapshot from a modifiable sentence.
		return false;
		}
	}
}
