/*
 * Records analytics events. Each event is logged through Logger2 and kept in memory, in order,
 * so it can be read back with getLoggedEvents.
 */
package com.fenrolor.cacao;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.core.Logger2;

public class AnalyticsTracker {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AnalyticsTracker instance;

    private final List<Event> events = new ArrayList<>();

    private AnalyticsTracker() {
    }

    /**
     * The context argument is neither used nor kept; synchronized on the class so concurrent first
     * calls still create just one tracker.
     */
    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Event(name, params));
        Logger2.info("Analytics event " + name + " " + params);
    }

    /**
     * Returns a read-only copy taken under the same lock as logEvent, so events logged later don't
     * appear in it and callers cannot alter the tracker's own list.
     */
    public synchronized List<Event> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
