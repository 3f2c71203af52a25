/*
 * Mixes a base model with one background model, using a weight from a Smooth method. Frequencies
 * are blended, but the vocabulary and its size come from the background model only, and term
 * counts are unsupported.
 */
package net.obretix.sticktools.model;

import java.util.HashSet;
import java.util.Set;

import net.obretix.sticktools.Smooth;

public class SmoothedModel extends AbstractLangModel {
	private LangModel base;
	private LangModel bg;
	private Smooth method;
	private float parameter;
	
	/**
	 * Uses a parameter of 0.0f; what weight that gives depends on the Smooth method.
	 */
	public SmoothedModel(LangModel base, LangModel bg, Smooth s) {
		this(base, bg, s, 0.0f);
	}
	
	
	public SmoothedModel(LangModel base, LangModel bg, Smooth s,
			float param) {
		this.base = base;
		this.bg = bg;
		this.method = s;
		this.parameter = param;
	}
	
	public LangModel getBaseModel() {
		return base;
	}
	
	public LangModel getBackgroundModel() {
		return bg;
	}
	
	public boolean isModifiable() {
		if (base.isModifiable() || bg.isModifiable()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public int numOfTerms() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public int termCount(String term) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The weight p depends on the base model's term total and vocabulary size, so it is recomputed
	 * on each call. With p=0.8, a base frequency of 0.1 and a background frequency of 0.05, the
	 * result is 0.08 + 0.01 = 0.09.
	 */
	@Override
	public float termFrequency(String term) {
		float p =
			method.getParameter(parameter,
					base.numOfTerms(), base.numOfVocabulary());
		return p*base.termFrequency(term) + (1-p)*bg.termFrequency(term);
	}

	@Override
	public Set<String> getVocabulary() {
		return new HashSet<String>(bg.getVocabulary());
	}

	@Override
	public int numOfVocabulary() {
		return bg.numOfVocabulary();
	}

	@Override
	public int hashCode() {
		return
			base.hashCode() &
			bg.hashCode() &
			method.hashCode() &
			Float.floatToIntBits(parameter);
	}

	/**
	 * Two instances are equal when both models and the method are equal and the parameter values
	 * are exactly the same.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		else if (!(o instanceof SmoothedModel)) {
			return false;
		}
		SmoothedModel s = (SmoothedModel) o;
		if (base.equals(s.base) && bg.equals(s.bg) && method.equals(s.method) &&
				parameter == s.parameter) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public String toString() {
		Set<String> v = getVocabulary();
		StringBuilder s = new StringBuilder();
		String ret = "";
		String sysRet = System.getProperty("line.separator");
		for (String term : v) {
			s.append(ret); ret = sysRet;
			s.append("term:"); s.append(term);
			s.append("\t\t");
			s.append("term freq:"); s.append(termFrequency(term));
		}
		return s.toString();
	}
}
