/*
 * Keeps a set of relevant IDs and answers membership tests against it. IDs come from the
 * constructor's collection or from chained addRelevantId calls, and equals and hashCode follow the
 * set alone.
 */
package net.obretix.sticktools;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RelevantDeterminater {
	
	private Set<String> relevantIds;
	
	public RelevantDeterminater() {
		relevantIds = new HashSet<String>();
	}
	
	/**
	 * A null collection yields an empty set, so relevantIds is never null after construction.
	 * Otherwise the elements are copied into a new HashSet.
	 */
	public RelevantDeterminater(Collection<String> rel) {
		if(rel == null) relevantIds = new HashSet<String>();
		else relevantIds = new HashSet<String>(rel);
	}
	
	public RelevantDeterminater addRelevantId(String id) {
		relevantIds.add(id);
		return this;
	}
	
	public boolean isRelevant(String id) {
		return relevantIds.contains(id);
	}
	
	@Override
	public int hashCode() {
		if(relevantIds == null) return 0;
		return relevantIds.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == this) return true;
		if(!(o instanceof RelevantDeterminater)) return false;
		return relevantIds.equals(((RelevantDeterminater)o).relevantIds);
	}
}
