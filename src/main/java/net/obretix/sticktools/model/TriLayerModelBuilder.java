/*
 * Collects sentences under document ids and builds an unmodifiable collection of sentence-wrapped
 * documents. Raw text passes through the inherited getTexts into a fresh sentence, which is made
 * read-only before it joins its document. A ready sentence model is added unchanged. Documents
 * come out in the order their ids were first given.
 */
package net.obretix.sticktools.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WrapDocument&lang;SentenceModel&rang;
 * のコレクション<DocCollection&lang;WrapDocument&lang;SentenceModel&rang;&rang;を構築するBuilder。
 * 
 * 使い方:
 * 
 * add(文書名、センテンス名、本文);
 * といったふうにメソッドをコールすることで、
 * 1つの文書はある文書の名前、含んでいるセンテンスの名前、本文を指定して
 * 構築する。
 * 
 * build()を呼び出すことで構築完了.
 * 
 * 注意
 * 同じ名前のセンテンスはあってはいけない。
 * 
 */
public class TriLayerModelBuilder
extends AbstractModelBuilder<DocCollection<WrapDocument<SentenceModel>>> {
	
	/**
	 * Insertion-ordered so that build() emits documents in first-seen order.
	 */
	private Map<String, DocumentBuilder> documents =
		new LinkedHashMap<String, DocumentBuilder>();
	
	/*
	 * documents の各値は sentencesを含む
	 */
	
	public TriLayerModelBuilder() {}
	
	/**
	 * 本文からsentenceを作成して、文書に追加します。
	 * 同じ文書名を再び与えた場合は、既存の文書に追加します。
	 * @param docid
	 * @param sentid
	 * @param sentence
	 */
	public boolean add(String docid, String sentid, String sentence) {
		DocumentBuilder builder = documents.get(docid);
		if (builder == null) {
			builder = new DocumentBuilder(docid);
			documents.put(docid, builder);
		}
		return builder.add(sentid, sentence);
	}
	
	/**
	 * SentenceModelのインスタンスを与えて、文書に追加します。
	 * @param docid
	 * @param sentence
	 */
	public boolean add(String docid, SentenceModel sentence) {
		DocumentBuilder builder = documents.get(docid);
		if (builder == null) {
			builder = new DocumentBuilder(docid);
			documents.put(docid, builder);
		}
		// Returns the document's addSentence result; a new document is created on the first use of
		// docid either way.
		return builder.add(sentence);
	}

	@Override
	public DocCollection<WrapDocument<SentenceModel>> build() {
		DocCollection<WrapDocument<SentenceModel>> dc
			= new DocCollection<WrapDocument<SentenceModel>>();
		for (DocumentBuilder builder : documents.values()) {
			dc.addDocument(builder.build());
		}
		return DocCollection.unmodifiableInstance(dc);
	}
	
	private class DocumentBuilder {
		private SentenceWrappedDocument<SentenceModel> d;
		public DocumentBuilder(String docid) {
			d = new SentenceWrappedDocument<SentenceModel>(docid);
		}
		
		public boolean add(String sid, String sentence) {
			Collection<String> terms = getTexts(sentence);
			BaseSentence s = new BaseSentence(sid);
			s.addTerms(terms);
			return d.addSentence(BaseSentence.unmodifiableSentence(s));
		}
		
		public boolean add(SentenceModel sentence) {
			return d.addSentence(sentence);
		}
		
		public WrapDocument<SentenceModel> build() {
			// Returns the document itself, so each build() call shares these objects and later
			// adds show up in them.
			return d;
		}
	}
}
