/*
 * Registers with the default EventBus on construction; onEvent receives EventMessage posts but
 * does nothing, and destroy unregisters.
 */
package app.events;

import events.EventMessage;

import de.greenrobot.event.EventBus;

public class EventSubscriber {
    public EventSubscriber() {
        EventBus.getDefault().register(this);
    }

    public void onEvent(EventMessage event) {

    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
