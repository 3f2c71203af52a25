/*
 * Smooths a base model with a chain of background models, each with its own smoothing method and
 * parameter. Background models are folded from the last added to the first, and then the base is
 * mixed in on top. A reversed copy of the list is cached and cleared whenever a model is added.
 * Only vocabulary and frequency are supported; counts throw.
 */
package net.obretix.sticktools.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.obretix.sticktools.Smooth;

public class MultiSmoothedModel
extends AbstractLangModel
implements Serializable {
	private static final long serialVersionUID = -8861022370238332676L;

	private final LangModel base;
	
	private final List<BackgroundModel> bg = new ArrayList<BackgroundModel>();
	
	/**
	 * Transient, so after deserialization it is null and is rebuilt on the first termFrequency
	 * call.
	 */
	private transient List<BackgroundModel> reversed = null;
	
	public MultiSmoothedModel(LangModel base) {
		if (base == null) throw new NullPointerException();
		this.base = base;
	}
	
	public MultiSmoothedModel addBackgroundModel(
			LangModel bg, Smooth s, float param) {
		this.bg.add(new BackgroundModel(bg, s, param));
		reversed = null;
		return this;
	}

	@Override
	public Set<String> getVocabulary() {
		Set<String> v =
			new HashSet<String>(base.getVocabulary());
		for (BackgroundModel model : bg) {
			v.addAll(model.getVocabulary());
		}
		return v;
	}

	@Override
	public int numOfTerms() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int termCount(String term) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	public String toStringForDebug(String query) {
		StringBuilder builder = new StringBuilder();
		int index = 0;
		builder.append("[query]"); builder.append(query);
		builder.append("\n");
		builder.append("[base tfreq]");
		builder.append(base.termFrequency(query));
		builder.append("\n");
		for (BackgroundModel model : bg) {
			builder.append("[bg");
			builder.append(index);
			builder.append(" tfreq]");
			builder.append(model.termFrequency(query));
			builder.append("\n");
			index++;
		}
		return builder.toString();
	}
	
	/**
	 * Each mix weight comes from the smoothing of the previously folded model, fed the sizes of
	 * the model being mixed in. With one background at frequency 0.2 whose weight for the base is
	 * 0.7, and a base frequency of 0.5, the result is 0.7*0.5 + 0.3*0.2 = 0.41. Without background
	 * models the base frequency is returned unchanged.
	 */
	@Override
	public float termFrequency(String term) {
		float freq = 0.0f;
		BackgroundModel before = null;
		for (BackgroundModel model : getReversedList()) {
			if (before == null) {
				before = model;
				freq = model.termFrequency(term);
			}
			else {
				float x = before.getParameter(model.numOfTerms(), model.numOfVocabulary());
				freq = x*model.termFrequency(term) +
					(1.0f - x)*freq;
				before = model;
			}
		}
		if (before != null) {
			float x = before.getParameter(base.numOfTerms(), base.numOfVocabulary());
			freq = x*base.termFrequency(term) +
				(1.0f - x)*freq;
		}
		else {
			freq = base.termFrequency(term);
		}
		return freq;
	}
	
	private List<BackgroundModel> getReversedList() {
		if (reversed == null) {
			reversed = new ArrayList<BackgroundModel>(bg);
			Collections.reverse(reversed);
		}
		return reversed;
	}
	
	private static class BackgroundModel
	extends AbstractLangModel implements Serializable {

		private static final long serialVersionUID = -8808320789885258683L;
		
		private final LangModel model;
		private final Smooth method;
		private final float param;
		
		public BackgroundModel(LangModel model, Smooth s, float p) {
			this.model = model;
			this.method = s;
			this.param = p;
		}

		@Override
		public Set<String> getVocabulary() {
			return model.getVocabulary();
		}

		@Override
		public float termFrequency(String term) {
			return model.termFrequency(term);
		}
		
		/**
		 * num and kind are the term total and vocabulary size of whichever model the weight is
		 * for, not of this wrapped model.
		 */
		public float getParameter(long num, long kind) {
			return method.getParameter(param, num, kind);
		}

		@Override
		public int numOfTerms() {
			return model.numOfTerms();
		}

		@Override
		public int termCount(String term) {
			throw new UnsupportedOperationException();
		}
		
	}
}
