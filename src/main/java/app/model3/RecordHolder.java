/*
 * Wraps one RecordItem, set only by the constructor and exposed through getRecord.
 */
package app.model3;

import records.RecordItem;

public class RecordHolder {

    private RecordItem record;

    public RecordHolder(RecordItem record) {
        this.record = record;
    }

    public RecordItem getRecord() {
        return record;
    }
}
