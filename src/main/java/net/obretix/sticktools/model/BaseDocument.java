/*
 * A term-count model tagged with a document ID. equals and hashCode combine the ID with the
 * inherited count map, while compareTo uses the ID alone, so two documents with the same ID and
 * different counts compare as 0 yet are unequal. unmodifiableDocument snapshots the counts into a
 * nested read-only subclass that refuses additions and caches its vocabulary. Custom serialization
 * writes the count map and the listener collection as two extra objects after the default fields.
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
 * <code>DocumentModel</code>の基本となるクラスです．
 * 
 * @see DocumentModel
 */
public class BaseDocument extends BaseModel 
		implements DocumentModel, StateChangeObservable,
				Comparable<DocumentModel>, Serializable {
	private static final long serialVersionUID = -2566984664182589013L;
	
	private String documentId;
	
	/**
	 * コンストラクタです．
	 * 
	 * @param id 文書ID
	 */
	public BaseDocument(final String id) {
		// A null ID becomes the empty string, so getDocumentId, hashCode and compareTo never meet
		// null.
		if(id == null) {
			documentId = "";
		} else {
			this.documentId = id;
		}
	}
	
	/**
	 * 文書IDを返します．
	 * 
	 * @see #equals(Object)
	 */
	@Override
	public String getDocumentId() {
		return documentId;
	}
	
	/**
	 * DocumentModelを追加するなど<code>DocumentModel</code>に対して構造操作を
	 * 行わなくなったときに，<code>BaseDocument</code>の複写を作り出す．<br />
	 * このメソッドで作り出されたインスタンスは引数<code>d</code>の単語集合のみを保持する．
	 * 他のフィールド(リスナーやキャッシュ)などは初期化される．
	 * 
	 * @param d
	 * @return dが保持する単語集合を保持するDocumentModelインスタンス
	 * @throws NullPointerException 引数がnullの場合
	 */
	public static BaseDocument unmodifiableDocument(final BaseDocument d) {
		if(d == null) throw new NullPointerException();
		return new UnmodifiableDocument(d);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// ANDing the ID hash with the map hash keeps equal documents equally hashed, since both
		// parts come from fields that equals compares.
		return documentId.hashCode() & super.hashCode();
	}
	
	/**
	 * 文書ID，単語集合が等しい場合に<code>true</code>を返します．
	 * リスナーの情報は無視されます．
	 * 
	 * @param o 比較されるオブジェクト
	 * @return 文書ID，単語集合が等しい場合は<code>true</code>
	 * 
	 * @see BaseModel#equals(Object)
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		} else if(!(o instanceof BaseDocument)) {
			return false;
		}
		
		BaseDocument d = (BaseDocument)o;
		// Comparing IDs first skips the map comparison when they differ. super.equals then
		// compares only the term counts.
		if(!getDocumentId().equals(d.getDocumentId())) {
			return false;
		}
		return super.equals(o);
	}
	
	/**
	 * 文書ID同士のUnicode順序で比較します．<br />
	 * 文書IDが等しい場合には<code>0</code>を返します．
	 * 単語集合・リスナーなどの情報は無視されます．
	 * 
	 * @param other 比較されるBaseDocumentインスタンス
	 * @return 文書IDが等しい場合は<code>0</code>
	 * 
	 * @see #equals(Object)
	 * @see String#compareTo(String)
	 */
	public int compareTo(final DocumentModel other) {
		// A null other throws NullPointerException from its getDocumentId call.
		return getDocumentId().compareTo(other.getDocumentId());
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// defaultWriteObject covers this class's own fields. The term map and listeners follow as
		// two extra objects, and readObject must read them back in this same order.
		out.defaultWriteObject();
		out.writeObject(getTerms());
		out.writeObject(listeners);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// setTerms also sets the cached total to -1, so it is recounted from the restored map.
		setTerms(castMap(in.readObject()));
		listeners = castCollection(in.readObject());
	}
	

	/**
	 * A read-only snapshot of a document's ID and counts. It accepts no listeners and throws on
	 * any attempt to add terms.
	 */
	private static class UnmodifiableDocument extends BaseDocument {
		private static final long serialVersionUID = 3995200107176968605L;

	/**
	 * Built on first use by getVocabulary. Being transient, it is rebuilt after deserialization.
	 */
	private transient Set<String> vocabulary = null;
	private int numOfVocabulary = -1;
	
	/**
	 * コンストラクタです．
	 * 
	 * @param document コピー元の<code>BaseDocument</code>インスタンス
	 */
	public UnmodifiableDocument(final BaseDocument document) {
		super(document.getDocumentId());
		// Copying into a new HashMap detaches the snapshot from later changes to the source
		// document, and the unmodifiable wrapper makes the copy reject writes.
		setTerms(Collections.unmodifiableMap(
				new HashMap<String, Integer>(document.getTerms())));
	}

	/**
	 * リスナーを追加しません．
	 * 
	 * @param listener 追加するリスナー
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
		// Built once and reused. It is a read-only view of the key set rather than BaseModel's
		// fresh copy per call.
		if(vocabulary == null) {
			vocabulary = Collections.unmodifiableSet(getTerms().keySet());
		}
		return vocabulary;
	}
	
	@Override
	public int numOfVocabulary() {
		// -1 marks the value as not yet computed. The first call takes the map size from BaseModel
		// and keeps it, which holds because the map cannot change.
		if(numOfVocabulary < 0) {
			numOfVocabulary = super.numOfVocabulary();
		}
		return numOfVocabulary;
	}
	
	@Override
	public boolean isModifiable() {
		return false;
		}
	}
}
