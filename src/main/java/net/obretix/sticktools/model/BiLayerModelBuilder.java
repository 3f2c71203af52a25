/*
 * Builds a DocCollection by splitting each added text into terms with the inherited tokenizer,
 * storing them in a new BaseDocument and indexing it. build hands over the collection and clears
 * the field, so an add after build throws NullPointerException.
 */
package net.obretix.sticktools.model;

import java.util.Collection;

/**
 * 少なくとも2階層を構成可能な<code>LangModel</code>を構築するための{@link ModelBuilder}の拡張です．
 * 
 * <P>単語集合を持つDocumentModelを追加することができます．
 * 
 */
public class BiLayerModelBuilder extends AbstractModelBuilder<DocCollection<DocumentModel>> {
	
	private DocCollection<DocumentModel> dc = new DocCollection<DocumentModel>();
	
	public boolean add(final String docid, final String document) {
		// Terms arrive already stemmed and with stop words removed.
		Collection<String> terms = getTexts(document);
		BaseDocument d = new BaseDocument(docid);
		d.addTerms(terms);
		return dc.addDocument(d);
	}
	
	@Override
	public DocCollection<DocumentModel> build() {
		DocCollection<DocumentModel> collection = dc;
		dc = null;
		return collection;
	}
}
