/*
 * Callback receiving state events from the models it is registered with.
 */
package net.obretix.sticktools.model;

import java.util.EventListener;

public interface StateChangeListener extends EventListener {
	public void stateChanged(StateEvent e);
}
