package org.evdeno.wei.vlife.util;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: screens subscribe to MessageEvent with @Subscribe and tell events apart by message.
 */
public class EventBusHelper {

    /**
     * Every event has this one type, so subscribers must compare message themselves.
     */
    public static class MessageEvent {
        public final String message;
        // null when the event carries no data
        public final Map<String, Object> object;

        public MessageEvent(String message) {
            this(message, null);
        }

        public MessageEvent(String message, Map<String, Object> object) {
            this.message = message;
            this.object = object;
        }
    }

    // Screens register again in every onStart, so a second registration is skipped.
    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Subscribers with the default thread mode run on the posting thread before post returns.
     */
    public static void post(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
