/*
 * Stand-in for the maker's event tracker. Sending to the maker's server is not rebuilt: each
 * event is logged and kept in order.
 */
package kr.co.sysavan.sspatcher;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
	private static EventTracker instance;

	private final List<String> events = new ArrayList<String>();

	public static EventTracker getInstance() {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public void logEvent(String event) {
		Logger.log("EventTracker", "log " + event);
		events.add(event);
	}

	public void sendEvent(String event) {
		Logger.log("EventTracker", "send " + event);
		events.add(event);
	}

	/** Every event given so far, oldest first. */
	public List<String> getEvents() {
		return events;
	}
}
