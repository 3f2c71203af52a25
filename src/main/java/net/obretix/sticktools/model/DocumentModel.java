package net.obretix.sticktools.model;

/**
 * ドキュメント構造を示す言語モデルのためのインターフェースです．
 * 
 * <p>抽象的なドキュメント概念を想定しています．<br />
 * 例えばテキストなどword列を個別のノードとして完結しているもの，もしくはノードとして完結していないものでもよい．<br />
 * また，一般的な文書(ドキュメント)を示す場合にも利用可能．
 * 
 * @see BaseDocument
 */
public interface DocumentModel extends LangModel {
	
	/**
	 * ドキュメントのユニークな識別子を返します．
	 * 
	 * @return ドキュメントのユニークな識別子
	 */
	public String getDocumentId();
}
