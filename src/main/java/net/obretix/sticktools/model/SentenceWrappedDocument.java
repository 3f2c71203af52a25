/*
 * A document whose children are sentence models, which can be found by sentence id.
 */
package net.obretix.sticktools.model;

import java.util.Collection;

/**
 * 文をラップする文書のためのクラスです。
 *
 * ラップする文は{@link SentenceModel}の型を持っている必要があります。
 */
public class SentenceWrappedDocument<T extends SentenceModel>
extends WrapDocument<T> {

	private static final long serialVersionUID = -4476079884637538800L;


	public SentenceWrappedDocument(String id) {
		super(id);
	}

	/**
	 * An observable sentence gets this document as a listener before the add, so the listener
	 * stays even if the add is refused.
	 */
	public boolean addSentence(T sentence) {
		if (sentence instanceof StateChangeObservable) {
			((StateChangeObservable) sentence).addListener(this);
		}
		return addChildModel(sentence);
	}
	
	public void addSentenceAll(Collection<T> c) {
		addChildModelAll(c);
	}

	/**
	 * Linear scan in child order; returns the first match or null.
	 */
	public T getSentence(String id) {
		for (T d : getChildrenModels()) {
			if (d.getSentenceId().equals(id)) {
				return d;
			}
		}
		return null;
	}

	public boolean containsSentence(T d) {
		return getChildrenModels().contains(d);
	}

}
