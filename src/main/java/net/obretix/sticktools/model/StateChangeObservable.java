/*
 * Lets a listener register for this object's state events.
 */
package net.obretix.sticktools.model;

public interface StateChangeObservable {
	public void addListener(StateChangeListener listener);
}
