/*
 * Single-method contract for objects that assemble a language model.
 */
package net.obretix.sticktools.model;

public interface ModelBuilder<T extends LangModel> {
	
	public T build();
}
