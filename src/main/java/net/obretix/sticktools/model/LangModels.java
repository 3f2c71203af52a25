/*
 * Static helpers for language models: a shared empty model and empty document collection, an
 * identity stemmer, a string view over query collections, and a snapshot wrapper that freezes a
 * model's term counts. The empty objects reject or ignore changes, and the snapshot copies counts
 * once, at construction.
 */
package net.obretix.sticktools.model;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.obretix.sticktools.Query;
import net.obretix.sticktools.stemmer.AbstractStemmer;
import net.obretix.sticktools.stemmer.Stemmer;

public final class LangModels {
	private LangModels() { }
	
	/**
	 * 空のLangModelです。
	 */
	public static final LangModel EMPTY_MODEL = new EmptyLangModel();
	
	/**
	 * Every adding method and listener registration throws, so this one instance can be shared by
	 * all callers and cast to any element type by emptyCollection().
	 */
	public static final DocCollection<DocumentModel> EMPTY_COLLECTION =
		new DocCollection<DocumentModel>() {
		private static final long serialVersionUID = -4011728699067516243L;

		@Override
		public boolean addDocument(DocumentModel d) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void addDocumentAll(Collection<DocumentModel> c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void addListener(StateChangeListener listener) {
			throw new UnsupportedOperationException();
		}
		
		public boolean isModifiable() {
			return false;
		}

		@Override
		protected boolean addChildModel(DocumentModel model) {
			throw new UnsupportedOperationException();
		}

		@Override
		protected void addChildModelAll(Collection<DocumentModel> c) {
			throw new UnsupportedOperationException();
		}
	};
	
	public static final Stemmer NOTHING_STEMMER =
		new AbstractStemmer() {
		@Override
		public String interpret(String term) {
			return term;
		}
	};
	
	/**
	 * Returns a live view, not a copy: size and iteration read q each time, and each element is
	 * the getQuery() text of the matching Query. A null q throws NullPointerException at once
	 * through setCollection.
	 */
	public static Collection<String> asCollectionOfString(
			final Collection<Query> q) {
		return new AbstractCollection<String>() {
			private Collection<Query> c;
			@Override
			public Iterator<String> iterator() {
				return new StringIterator(c);
			}

			@Override
			public int size() {
				return c.size();
			}
			
			// Called on the anonymous instance right after creation, because an anonymous class
			// cannot declare a constructor to set its field; it returns this so the call chains.
			public Collection<String> setCollection(Collection<Query> q) {
				if (q == null) {
					throw new NullPointerException();
				}
				this.c = q;
				return this;
			}
		}.setCollection(q);
		
	}
	
	private static class StringIterator implements Iterator<String> {
		
		private Iterator<Query> iterator;
		
		public StringIterator(Collection<Query> c) {
			iterator = c.iterator();
		}
		
		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		@Override
		public String next() {
			return iterator.next().getQuery();
		}

		@Override
		public void remove() {
			// Removal goes through to the underlying Query collection, so removing from the view
			// removes the query.
			iterator.remove();
		}
		
	}
	
	/**
	 * The unchecked cast holds only because the shared instance accepts no documents, so no
	 * element of the wrong type can be put in.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends DocumentModel> DocCollection<T> emptyCollection() {
		return (DocCollection<T>) EMPTY_COLLECTION;
	}
	
	private static class EmptyLangModel extends AbstractLangModel
	implements Serializable {
		private static final long serialVersionUID = 9058964441361817661L;

		@Override
		public Set<String> getVocabulary() {
			return new HashSet<String>();
		}

		@Override
		public int numOfTerms() {
			return 0;
		}

		@Override
		public int termCount(String term) {
			return 0;
		}

		@Override
		public boolean isModifiable() {
			return false;
		}
	}
	
	public static LangModel unmodifiableModel(LangModel m) {
		return new UnmodifiableModel(m);
	}
	
	private static
	class UnmodifiableModel extends AbstractLangModel implements Serializable {
		private static final long serialVersionUID = -5085369363789279135L;
	
		private Map<String, Integer> terms =
			new HashMap<String, Integer>();
		
		/**
		 * Copies each vocabulary term with its current count once, so later changes to m are not
		 * seen. Example: m with {a=2, b=3} gives termCount(a)=2, termCount(c)=0 and
		 * numOfTerms()=5.
		 */
		public UnmodifiableModel(LangModel m) {
			for (String v : m.getVocabulary()) {
				addTerm(v, m.termCount(v));
			}
		}
		
		private void addTerm(String t, int count) {
			terms.put(t, count);
		}
	
		@Override
		public Set<String> getVocabulary() {
			return new HashSet<String>(terms.keySet());
		}
	
		@Override
		public boolean isModifiable() {
			return false;
		}
	
		@Override
		public int numOfTerms() {
			int num = 0;
			for (Integer i : terms.values()) {
				num += i;
			}
			return num;
		}
	
		@Override
		public int termCount(String term) {
			Integer i = terms.get(term);
			return (i == null ? 0 : i);
		}
	}
}
