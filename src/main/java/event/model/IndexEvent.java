/*
 * Event carrying one int index; IndexType names two values for it, 1 and 2.
 */
package event.model;

import events.BaseEvent;

public class IndexEvent extends BaseEvent {
    public int index;

    public interface IndexType {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }

    public IndexEvent(int index) {
        this.index = index;
    }
}
