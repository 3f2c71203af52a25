/*
 * An event naming a kind of change and, optionally, the term it concerns, with a serial id taken
 * from one counter shared by all events.
 */
package net.obretix.sticktools.model;

import java.util.EventObject;

/**
 * StateEventはある語が単語が追加されたか削除されたかを記述するクラス
 * 
 *
 */
public class StateEvent extends EventObject {
	
	private static final long serialVersionUID = -8647840331527062106L;

	public static final int ADD_TERM = 1;
	public static final int REMOVE_TERM = 2;
	public static final int CLEAR = 4;
	public static final int CLEAR_PARTIALLY = 8;
	public static final int ADD_MODEL = 16;
	
	private static long nextEventId = 0L;
	
	private final long eventId;
	private final int event;
	
	private String term = null;
	
	public StateEvent(Object src, int event) {
		this(src, event, null);
	}
	
	public StateEvent(Object src, int event, String term) {
		super(src);
		// Takes the current counter value, then advances it; at Long.MAX_VALUE - 1 the next value
		// wraps to 0, so ids stay non-negative.
		this.eventId = nextEventId;
		this.event = event;
		this.term = term;
		nextEventId = (nextEventId + 1)%Long.MAX_VALUE;
	}
	
	public int getStateEvent() {
		return event;
	}
	
	public String getTerm() {
		return term;
	}
	
	public long eventId() {
		return eventId;
	}
	
	public String toString() {
		String s = "StateEvent:";
		// The kinds are powers of two but are matched one at a time, so a combined value such as
		// ADD_TERM|CLEAR (5) prints UNKNOWN.
		switch (event) {
		case ADD_TERM:
			s += "[event]ADD_TERM ";
			break;
		case REMOVE_TERM:
			s += "[event]REMOVE_TERM ";
			break;
		case CLEAR:
			s += "[event]CLEAR ";
			break;
		case CLEAR_PARTIALLY:
			s += "[event]CLEAR_PARTIALLY ";
			break;
		case ADD_MODEL:
			s += "[event]ADD_MODEL ";
			break;
		default:
			s += "[event]UNKNOWN ";
			break;
		}
		s += "[term]" + term;
		return s;
	}
}
