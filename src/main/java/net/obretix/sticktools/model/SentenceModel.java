/*
 * A language model that also carries a sentence identifier.
 */
package net.obretix.sticktools.model;

public interface SentenceModel extends LangModel {
	public String getSentenceId();
}
