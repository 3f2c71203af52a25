/*
 * Counts how often each term is added in a map, keeps a lazily computed total of all counts, and
 * tells registered listeners about each addition. numOfTerms sums the map once, and addTerm then
 * keeps the cached total current. getTerms and setTerms reset the cache to -1 because the map may
 * be changed through the reference or replaced. With notify false the listener collection stays
 * null, so no events are sent.
 */
package net.obretix.sticktools.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <code>LangModel</code>の主な実装です．
 * 
 * 
 */
public abstract class BaseModel extends AbstractLangModel implements StateChangeObservable {
	
	/**
	 * Maps each term to how many times addTerm accepted it. Values are at least 1.
	 */
	private Map<String, Integer> terms;
	/**
	 * -1 means the total must be recomputed from the map. Any value of 0 or more is the current
	 * sum of counts.
	 */
	private transient int numOfTerms = -1; // lazy
	protected Collection<StateChangeListener> listeners;
	
	/**
	 * リスナの監視を行うインスタンスを生成します．
	 * 
	 * @return 新しく生成されたインスタンス．
	 * @see #BaseModel(boolean)
	 */
	public BaseModel() {
		this(true);
	}
	
	/**
	 * 引数<code>notify</code>が<code>true</code>の場合，リスナの監視を行うインスタンスを生成します．
	 * 
	 * @param notify <code>false</code>の場合，リスナの監視を行わない．
	 * @return 新しく生成されたインスタンス．
	 */
	public BaseModel(final boolean notify) {
		terms = new HashMap<String, Integer>();
		if(notify) {
			listeners = new ArrayList<StateChangeListener>();
		}
	}
	
	/**
	 * @param term the term to add
	 * @throws NullPointerException <code>term</code>がnullの時
	 * @see #addTerms(Collection)
	 */
	public boolean addTerm(final String term) {
		// Blank or whitespace-only terms return false and are not counted. A null term throws from
		// matches.
		if(term.matches("^\\s*$")) return false;
		// 既に値があるときは元の値 + 1に，ないときは1になる．
		Integer count = terms.get(term);
		if(count == null) {
			terms.put(term, 1);
		} else {
			// For example, adding "cat" twice stores cat=2.
			terms.put(term, count + 1);
		}
	
		// numOfTermsが負の場合は，それをカウントするようにする
		if(numOfTerms >= 0) numOfTerms++;

		// 登録して通知
		notifyTermAdded(term);
		// Returns true once the count and cached total are updated and listeners are told.
		return true;
	}
	
	
	public void addTerms(final Collection<String> terms) {
		for(String term : terms) {
			addTerm(term);
		}
	}
	
	
	/**
	 * このモデルの要素が空の場合に<code>true</code>を返します．
	 * 
	 * @return このモデルの要素が空の場合には<code>true</code>
	 */
	public boolean isEmpty() {
		// May trigger the full sum in numOfTerms if the total is not cached.
		if(numOfTerms() == 0) return true;
		return false;
	}
	
	
	/**
	 * 単語が何回追加されたかを返します．
	 * 
	 * @return 単語が何回追加されたか
	 */
	public int termCount(final String term) {
		Integer count = terms.get(term);
		return count == null? 0 : count;
	}
	
	/**
	 * 登録された単語数を返します．
	 * 
	 * <p>単語が2回同じ値で追加された場合には，2がカウントされます．
	 * <p>同じ値をもつ場合は，<code>#equals(Object)</code>の結果と同じものです．
	 * 
	 * @return 登録された単語数
	 */
	public int numOfTerms() {
		// For example, counts {a=2, b=1} sum to 3. Later addTerm calls increment the cached total
		// instead of summing again.
		if(numOfTerms < 0) {
			numOfTerms = 0;
			for(int n : terms.values()) {
				numOfTerms += n;
			}
		}
		return numOfTerms;
	}
	
	
	public Set<String> getVocabulary() {
		// Returns a fresh copy, so callers cannot alter the map through it.
		// AbstractLangModel.containsTerm therefore copies the key set on every call.
		return new HashSet<String>(terms.keySet());
	}

	public int numOfVocabulary() {
		return terms.size();
	}
	
	/**
	 * リスナを追加します．
	 * 
	 * このインスタンスが状態変化の影響を受けた場合にはリスナの全メソッドが呼び出されます．<br />
	 * このクラスはリスナとしてnullを許しません．nullを渡した場合には，
	 * 例外<code>java.lang.NullPointerException</code>を投げます．
	 * 
	 * @param listener 追加するリスナ
	 */
	public void addListener(final StateChangeListener listener) {
		if(listener == null) throw new NullPointerException();
		// With notify false, listeners is null and the listener is silently dropped. A null
		// listener still throws first.
		if(listeners != null) listeners.add(listener);
	}
	
	@Override
	public String toString() {
		final Set<Map.Entry<String, Integer>> set = terms.entrySet();
		final StringBuilder s = new StringBuilder();
		String ret = "";
		final String sysRet = System.getProperty("line.separator");
		for(Map.Entry<String, Integer> entry : set) {
			s.append(ret);
			s.append("term:");
			s.append(entry.getKey());
			s.append("\t\t");
			s.append("count:");
			s.append(entry.getValue());
			ret = sysRet;
		}
		return s.toString();
	}
	
	/**
	 * このモデルの内容に基づいたhash値を返します．
	 * 
	 * <p>リスナの情報は無視されます．
	 * 
	 * {@inheritDoc}
	 */
	public int hashCode() {
		// Only the count map takes part, matching equals, so listeners and the cached total never
		// affect hashing.
		return terms.hashCode();
	}
	
	/**
	 * {@inheritDoc}
	 * <p>比較には，このモデルが保持する単語数データを使います．その他のフィールドは無視されます．
	 * @param o 比較対象のオブジェクト
	 * @return 等しければ<code>true</code>
	 * @see #addTerm(String)
	 * @see #addTerms(Collection)
	 */
	public boolean equals(final Object o) {
		if(o == this) {
			return true;
		} else if(!(o instanceof BaseModel)) {
			return false;
		}
		
		BaseModel b = (BaseModel)o;
		return terms.equals(b.terms);
	}
	
	protected final void notify(final StateEvent event) {
		// Listeners are called in registration order. An exception from one stops delivery to the
		// rest.
		if(listeners == null) return;
		for(final StateChangeListener listener : listeners) {
			listener.stateChanged(event);
		}
	}
	
	private void notifyTermAdded(final String term) {
		if(listeners == null) return;
		// Checking for null before building the StateEvent avoids creating the event when no one
		// listens.
		notify(new StateEvent(this, StateEvent.ADD_TERM, term));
	}
	
	protected Map<String, Integer> getTerms() {
		// The caller may change the returned map directly, so the cached total is dropped each
		// time to stay correct.
		numOfTerms = -1;
		return terms;
	}
	
	protected void setTerms(Map<String, Integer> t) {
		// A null map is refused, keeping terms non-null for every other method.
		if(t == null) throw new NullPointerException();
		terms = t;
		numOfTerms = -1;
	}
	
	@SuppressWarnings("unchecked")
	protected static Map<String, Integer> castMap(final Object value) {
		// Unchecked cast used when reading the serialized map. A wrong element type shows up only
		// later, when entries are used.
		return (Map<String, Integer>)value;
	}
	
	@SuppressWarnings("unchecked")
	protected static Collection<StateChangeListener> castCollection(final Object value) {
		return (Collection<StateChangeListener>)value;
	}
}
