/*
 * Hands out greenrobot EventBus's default instance; it cannot be instantiated.
 */
package event;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus. */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
