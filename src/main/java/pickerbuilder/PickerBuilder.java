/*
 * Collects a date picker's settings in fields and hands them all to TimePickerView in build. Each
 * setter returns the builder for chaining. The order of setter calls does not matter, since build
 * reads the fields only at the end.
 */
package pickerbuilder;

import android.content.Context;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

import ui.callback.DateViewCallback;
import ui.callback.ViewClickListener;

/**
 * Builds a date picker: the date it opens on, the range it allows, and the caller's own button
 * layout. Colours, labels and offsets are kept for the look only.
 */
public class PickerBuilder {
    private final Context context;
    private final DateViewCallback callback;
    /**
     * Defaults to the moment the builder is created. Range start and end stay null unless
     * setRangeDate is called.
     */
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    /**
     * Zero until setLayoutRes is called.
     */
    private int layoutRes;
    private ViewClickListener layoutListener;

    public PickerBuilder(Context context, DateViewCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public PickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public PickerBuilder setRangeDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /**
     * Stores nothing and returns the builder, as do setType, setLabel, setTextXOffset and
     * setCenterLabel, so chained calls stay valid.
     */
    public PickerBuilder setThemeColor(int color) {
        return this;
    }

    public PickerBuilder setLayoutRes(int layoutRes, ViewClickListener listener) {
        this.layoutRes = layoutRes;
        this.layoutListener = listener;
        return this;
    }

    public PickerBuilder setType(boolean[] type) {
        return this;
    }

    public PickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public PickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    public PickerBuilder setCenterLabel(boolean center) {
        return this;
    }

    /**
     * The layout listener is adapted to a method reference only when one was set; otherwise null
     * is passed. callback::onDateView needs a non-null callback, or build throws a
     * NullPointerException.
     */
    public TimePickerView build() {
        return new TimePickerView(context, date, start, end, layoutRes,
                layoutListener == null ? null : layoutListener::onClick, callback::onDateView);
    }
}
