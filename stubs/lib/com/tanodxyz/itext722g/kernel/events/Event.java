// Stand-in (qbank-practice) for itext722g's Event: its type.
package com.tanodxyz.itext722g.kernel.events;

public class Event {
    private final String type;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
