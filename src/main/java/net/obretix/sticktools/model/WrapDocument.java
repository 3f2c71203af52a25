/*
 * A document model holding child models in insertion order, identified by a non-null id that is
 * also used for ordering.
 */
package net.obretix.sticktools.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class WrapDocument<T extends LangModel> extends WrapModel<T>
implements DocumentModel, StateChangeObservable,
Iterable<T>, Comparable<DocumentModel>, Serializable {

	private static final long serialVersionUID = 2418040283735777360L;

	private String id;

	/**
	 * LinkedHashSet: iteration follows add order, and a child equal to one already present is not
	 * added again.
	 */
	private Set<T> children = new LinkedHashSet<T>();

	public WrapDocument(String id) {
		if (id == null) {
			throw new NullPointerException();
		}
		this.id = id;
	}

	@Override
	public String getDocumentId() {
		return this.id;
	}

	@Override
	protected Set<T> getChildrenModels() {
		return children;
	}

	@Override
	public Iterator<T> iterator() {
		return getChildrenModels().iterator();
	}

	/**
	 * Orders by plain String comparison of ids, so "a10" sorts before "a2".
	 */
	@Override
	public int compareTo(DocumentModel o) {
		return getDocumentId().compareTo(o.getDocumentId());
	}

	/**
	 * Writes the inherited listeners after the default fields; readObject must read them back in
	 * that same order.
	 */
	private void writeObject(ObjectOutputStream out)
	throws IOException {
		out.defaultWriteObject();
		out.writeObject(listeners);
	}

	private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		listeners = castCollection(in.readObject());
	}
}
