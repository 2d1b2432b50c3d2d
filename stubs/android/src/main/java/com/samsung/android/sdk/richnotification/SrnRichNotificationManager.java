/*
 * Stand-in for com.samsung.android.sdk.richnotification.SrnRichNotificationManager (Samsung rich notification
 * SDK, a vendor SDK no registry serves; a device feature, so a plain stand-in). It sends notifications to a
 * connected Gear watch; here no watch is ever connected, so notify() reports GEAR_NOT_CONNECTED to the
 * registered listeners, as the real manager does without a watch.
 */
package com.samsung.android.sdk.richnotification;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SrnRichNotificationManager {

    public enum ErrorType {
        UNKNOWN_ERROR, GEAR_NOT_CONNECTED, GEAR_SIDE_ERROR
    }

    public interface EventListener {
        void onError(UUID id, ErrorType error);

        void onRead(UUID id);

        void onRemoved(UUID id);
    }

    private final List<EventListener> listeners = new ArrayList<>();
    private boolean started;

    public SrnRichNotificationManager(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void registerRichNotificationListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterRichNotificationListener(EventListener listener) {
        listeners.remove(listener);
    }

    public UUID notify(SrnRichNotification notification) {
        UUID id = notification.getId();
        ErrorType error = started ? ErrorType.GEAR_NOT_CONNECTED : ErrorType.UNKNOWN_ERROR;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onError(id, error);
        }
        return id;
    }
}
