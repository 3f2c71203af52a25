/*
 * A sentence-wrapping document that can return, for one sentence, a window of its neighbours in
 * insertion order. The window width is set by setDefinitionOfLocalContext and defaults to zero on
 * both sides, which means only the sentence itself.
 */
package net.obretix.sticktools.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LocalContextDocument<T extends SentenceModel>
extends SentenceWrappedDocument<T> {
	private static final long serialVersionUID = -2478890559712086652L;
	
	private int before = 0;
	private int after = 0;
	
	public LocalContextDocument(String id) {
		super(id);
	}
	
	/**
	 * Both sides must be zero or more; the values apply to all later getLocalContextModel calls.
	 */
	public void setDefinitionOfLocalContext(int before, int after) {
		if (before < 0) {
			throw new IllegalArgumentException("before < 0:"+before);
		}
		if (after < 0) {
			throw new IllegalArgumentException("after < 0:"+after);
		}
		this.before = before;
		this.after = after;
	}
	
	/**
	 * An unknown id gives an empty model. Otherwise the window is clamped to the list: with
	 * before=1, after=2 and five sentences, index 3 gives begin 2 and end 5, cut to 4, so the
	 * window holds sentences 2, 3 and 4.
	 */
	public WrapModel<T> getLocalContextModel(String sid) {
		T sub = getSentence(sid);
		if (sub == null) {
			return new LocalContextModel<T>();
		}
		// The list is taken afresh on each call, so sentences added afterwards are in every window.
		List<T> sent = new ArrayList<T>(getChildrenModels());
		int index = sent.indexOf(sub);
		int begin = index-before;
		int end = index+after;
		if (begin < 0) {
			begin = 0;
		}
		if (end >= sent.size()) {
			end = sent.size() - 1;
		}

		try {
			LocalContextModel<T> model = new LocalContextModel<T>();
			for (int i = begin; i <= end; i++) {
				model.addSentence(sent.get(i));
			}
			
			return model;
		}
		catch (ArrayIndexOutOfBoundsException e) {
			throw new ArrayIndexOutOfBoundsException(
					e.getMessage() +
					", begin: " + begin +
					", end:" + end
			);
		}
	}

	private static class LocalContextModel<T extends SentenceModel>
	extends WrapModel<T> implements Serializable {
		private static final long serialVersionUID = -426316550379762211L;
		
		/**
		 * LinkedHashSet keeps window order and drops a sentence equal to one already added.
		 */
		private Set<T> sentences = new LinkedHashSet<T>();

		public LocalContextModel() {
			
		}

		public boolean addSentence(T sentence) {
			return sentences.add(sentence);
		}
		
		@Override
		protected Set<T> getChildrenModels() {
			return sentences;
		}
		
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
}
