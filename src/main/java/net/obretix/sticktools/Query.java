package net.obretix.sticktools;

import java.io.Serializable;

/**
 * 検索語句を表すクラスです．
 * 
 * <p>インスタンスは不変オブジェクトです．
 * 
 */
public class Query implements Comparable<Query>, Serializable {
	/**
	 * Keep this value fixed so instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -7998921623786364062L;

	private final String query;
    private final float weight;
    
    /**
     * コンストラクタです．
     * 
     * このクラスはnullを保持しません．
     * nullを渡した場合には，例外<code>java.lang.NullPointerException</code>を投げます．
     * 
     * @param q 検索語
     * @throws NullPointerException <code>q</code>がnullの場合
     * @throws IllegalArgumentException <code>q</code>が空文字列の場合
     */
    public Query(String q) {
        // A query built from a term alone gets weight 1.0.
        this(q, 1.0f);
    }
    
    /**
     * コンストラクタです．
     * 
     * このクラスはnullを保持しません．
     * nullを渡した場合には，例外<code>java.lang.NullPointerException</code>を投げます．
     * 
     * @param q 検索語
     * @param weight 検索語の重み
     * @throws NullPointerException <code>q</code>がnullの場合
     * @throws IllegalArgumentException <code>q</code>が空文字列の場合
     * @throws IllegalArgumentException <code>weight</code>が負の場合
     * @throws IllegalArgumentException <code>weight</code>がNaN(Not a Number)の場合
     */
    public Query(String q, float weight) {
        // Checks run in this order. NaN must be rejected explicitly, because NaN < 0 is false and
        // NaN would otherwise pass the sign test.
        if (q == null) {
            throw new NullPointerException();
        } else if (q.equals("")) {
            throw new IllegalArgumentException("query is empty string");
        } else if (Float.isNaN(weight)) {
            throw new IllegalArgumentException("weight is NaN");
        } else if (weight < 0) {
            throw new IllegalArgumentException("weight < 0:" + weight);
        }
        
        this.query = q;
        this.weight = weight;
    }
    /**
     * 検索語を取得します．
     * 
     * @return 検索語
     */
    public String getQuery() {
        return query;
    }
    
    /**
     * 検索語の重みを取得します．
     * 
     * @return 検索語の重み
     */
    public float getWeight() {
        return weight;
    }
    
    /**
     * 新しくQueryインスタンスを生成します．
     * 
     * @param query 検索語
     * @return 検索語<code>query</code>を持つ新たなQueryインスタンス
     * @throws NullPointerException <code>query</code>がnullの場合
     * @throws IllegalArgumentException <code>query</code>が空文字列の場合
     */
    public static Query valueOf(String query) {
        return new Query(query);
    }
    
    /**
     * 新しくQueryインスタンスを生成します．
     * 
     * @param query 検索語
     * @param weight 検索語の重み
     * @return 検索語<code>query</code>，重み<code>weight</code>を持つ新たなQueryインスタンス
     * @throws NullPointerException <code>query</code>がnullの場合
     * @throws IllegalArgumentException <code>query</code>が空文字列の場合
     * @throws IllegalArgumentException <code>weight</code>が負の場合
     * @throws IllegalArgumentException <code>weight</code>がNaN(Not a Number)の場合
     */
    public static Query valueOf(String query, float weight) {
        return new Query(query, weight);
    }
    
    
    @Override
    public int hashCode() {
        return query.hashCode() & Float.floatToIntBits(weight);
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Query)) {
            return false;
        }

        Query q = (Query)o;
        // The same term with a different weight is a different query.
        return q.getQuery().equals(getQuery()) && q.getWeight() == getWeight();
    }
    
    @Override
    public String toString() {
        // Produces text such as "[cat, 1.0]".
        return "[" + query + ", " + weight + "]";
    }
    
    @Override
    public int compareTo(Query o) {
    	// A null argument fails here rather than being ordered.
    	if(o == null) throw new NullPointerException();
    	final int key = getQuery().compareTo(o.getQuery());
    	// Orders by term text first, then by weight. For example, ("a", 2.0) sorts before ("b",
    	// 0.5), and ("a", 0.5) sorts before ("a", 2.0).
    	return key != 0? key : Float.compare(getWeight(), o.getWeight());
    }
}
