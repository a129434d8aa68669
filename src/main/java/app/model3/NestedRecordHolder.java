/*
 * Wraps one RecordEntry in a BaseEvent; the entry is set only by the constructor.
 */
package app.model3;

import events.BaseEvent;
import records.RecordEntry;

public class NestedRecordHolder extends BaseEvent {

    private RecordEntry record;

    public NestedRecordHolder(RecordEntry record) {
        this.record = record;
    }

    public RecordEntry getRecord() {
        return record;
    }
}
