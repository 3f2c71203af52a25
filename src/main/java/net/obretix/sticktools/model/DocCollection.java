/*
 * Keeps documents in insertion order and maps each term to the set of documents containing it, so
 * a term's document frequency is that set's size. addDocument fills the index and registers this
 * collection as a listener before passing the document to WrapModel's addChildModel.
 * unmodifiableInstance copies the child set and the index map into a subclass whose add methods
 * throw.
 */
package net.obretix.sticktools.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 同じクラスのインスタンスだけを子供に持つことができる{@link WrapModel}の子クラスです．
 * 
 * <p>おもな役割は以下の3つです．
 * <ol>
 *   <li>{@link DocumentModel}を保持する</li>
 *   <li>転置インデックスを保持する</li>
 *   <li>文書頻度(docuemnt frequency)を計算する</li>
 * </ol>
 * 
 * @see WrapModel
 */
public class DocCollection<T extends DocumentModel> extends WrapModel<T> implements Iterable<T>, Serializable {
	private static final long serialVersionUID = 6780486850535250008L;
	
	/**
	 * LinkedHashSet, so a document equal to one already held is stored once, and iteration follows
	 * insertion order.
	 */
	private Set<T> children;
	/**
	 * Maps each term to the documents whose vocabulary held it when they were added.
	 */
	private Map<String, Set<T>> invertedList;
	
	/**
	 * コンストラクタです．
	 * 
	 * @see AbstractModelBuilder
	 * @see ModelBuilder
	 */
	public DocCollection() {
		children = new LinkedHashSet<T>();
		invertedList = new HashMap<String, Set<T>>();
	}

	/**
	 * ドキュメントモデルを追加します．
	 * 
	 * <p>逆向きインデックスを構築するため，通常の<code>addChildModel</code>
	 * ではなくこちらを使わなければなりません．</p>
	 * <p>DocumentModelが<code>StateChangeObservable</code>インタフェースを実装している場合，
	 * このインスタンスは対象のDocumentModelのリスナとして登録されます．</p>
	 * 
	 * @param d 追加するドキュメントモデル
	 * @return 追加に成功した場合は<code>true</code>
	 * @throws NullPointerException <code>d</code>がnullの場合
	 */
	public boolean addDocument(final T d) {
		if(d == null) throw new NullPointerException();
		
		// The vocabulary is read once at add time to make the index entries.
		Set<String> v = d.getVocabulary();
		for(String s : v) {
			// このドキュメントの単語が既に転置インデックスに登録されている場合は，この転置リストを取得し
			// 設定していない場合は新たに生成し，転置インデックスに登録する．
			Set<T> inverted = invertedList.get(s);
			if(inverted == null) {
				inverted = new LinkedHashSet<T>();
				invertedList.put(s, inverted);
			}
			// A document already in a term's set is not added twice, which keeps document
			// frequency from double counting.
			inverted.add(d);
		}
		
		// Registers this collection only when the document supports listeners.
		if(d instanceof StateChangeObservable) {
			((StateChangeObservable)d).addListener(this);
		}
		// Index entries are made before this call, and the method returns WrapModel's result.
		return addChildModel(d);
	}
	
	
	/**
	 * ドキュメントモデルのコレクションを全て追加します．
	 * 
	 * @param documents 追加するドキュメントモデルの集まり
	 * @see #addDocument(DocumentModel)
	 */
	public void addDocumentAll(final Collection<T> documents) {
		for(T d : documents) {
			addDocument(d);
		}
	}
	
	/**
	 * <code>documentID</code>で示されたドキュメントモデルを取得します．
	 * 
	 * @param id ドキュメントID
	 * @return <code>id</code>で示されたドキュメントモデル. <br />
	 * 	存在しなかった場合はnull. 
	 */
	public T getDocument(final String id) {
		//TODO 要改善か
		for(T d : getChildrenModels()) {
			// Linear scan in insertion order. The first matching ID wins, and no match returns
			// null.
			if(d.getDocumentId().equals(id)) return d;
		}
		return null;
	}
	
	/**
	 * モデル集合内に<code>d</code>が含まれる場合に<code>true</code>を返します．
	 * 
	 * @param d 検索対象となるモデル
	 * @return モデル集合内に<code>d</code>が含まれる場合は<code>true</code>
	 * @throws NullPointerException <code>d</code>がnullの場合
	 */
	public boolean containsDocument(final T d) {
		// Membership follows the document's equals, which for BaseDocument means the same ID and
		// term counts.
		return getChildrenModels().contains(d);
	}
	
	public boolean containsDocument(final String docid) {
		boolean contains = false;
		
		//TODO 効率的な実装の検討
		for(T child : getChildrenModels()) {
			// Stops at the first child whose ID matches. An unmatched or null docid gives false.
			if(child.getDocumentId().equals(docid)) {
				contains = true;
				break;
			}
		}
		
		return contains;
	}
	
	/**
	 * 文書頻度を返します．
	 * 
	 * @param term
	 * @return {@code term}を含む文書数
	 */
	public int documentFrequency(final String term) {
		Set<T> set = invertedList.get(term);
		// For example, if three documents contain "cat", this returns 3. An unseen term returns 0
		// without creating an entry.
		return set == null? 0 : set.size();
	}
	
	/**
	 * 逆向きリストを取得します．
	 * 
	 * @param term 取得する{@code term}
	 * @return {@code term}を含むドキュメントモデルの集合
	 */
	public Set<T> getInvertedList(final String term) {
		// 新たにnewする
		Set<T> set = invertedList.get(term);
		// Each call returns a new set, so callers may change it without touching the index.
		return set == null? new LinkedHashSet<T>() : new LinkedHashSet<T>(set);
	}
	
	/**
	 * 変更不能のインスタンスを返します．
	 * 
	 * @param coll 複写元のコレクション
	 * @return {@code coll}のデータを持つ新たなインスタンス
	 */
	public static <T extends DocumentModel> DocCollection<T> unmodifiableInstance(final DocCollection<T> coll) {
		// Delegates to the read-only subclass, which copies coll's children and index.
		return new UnmodifiableDocCollection<T>(coll);
	}
	
	@Override
	protected Set<T> getChildrenModels() {
		return children;
	}
	
	@Override
	public Iterator<T> iterator() {
		return getChildrenModels().iterator();
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// defaultWriteObject writes children and invertedList. The listeners follow as an extra
		// object that readObject reads back.
		out.defaultWriteObject();
		out.writeObject(listeners);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		listeners = castCollection(in.readObject());
	}

	private static class UnmodifiableDocCollection<T extends DocumentModel> extends DocCollection<T> {
		private static final long serialVersionUID = -8214614790084393372L;

	public UnmodifiableDocCollection(final DocCollection<T> coll) {
		// The child set is copied into a new set, and the index map is copied shallowly, so its
		// per-term sets are the same objects as in coll.
		super.children = new LinkedHashSet<T>(coll.children);
		super.invertedList = new HashMap<String, Set<T>>(coll.invertedList);
	}

	@Override
	public boolean addDocument(T c) {
		// Both add methods throw, so the copied index is never extended through this instance.
		throw new UnsupportedOperationException();
	}

	@Override
	public void addDocumentAll(final Collection<T> documents) {
		throw new UnsupportedOperationException();
	}
	}
}
