// Stand-in (qbank-practice) for itext722g's event handler.
package com.tanodxyz.itext722g.kernel.events;

public interface IEventHandler {
    void handleEvent(Event event);
}
