/*
 * Gathers as constants the intent action strings for creating, appending to and deleting notes,
 * and the keys of their extras; the private constructor blocks instantiation.
 */
package intents;

import androidx.annotation.NonNull;

public class NoteActions {
    @NonNull
    public static final String CREATE_NOTE = "com.google.android.gms.actions.CREATE_NOTE";
    @NonNull
    public static final String APPEND_NOTE = "com.google.android.gms.actions.APPEND_NOTE";
    @NonNull
    public static final String DELETE_NOTE = "com.google.android.gms.actions.DELETE_NOTE";

    /**
     * These extra keys name the note, carry its text, or hold a query that selects a note.
     */
    @NonNull
    public static final String EXTRA_NAME = "com.google.android.gms.actions.extra.NAME";
    @NonNull
    public static final String EXTRA_TEXT = "com.google.android.gms.actions.extra.TEXT";
    @NonNull
    public static final String EXTRA_NOTE_QUERY =
            "com.google.android.gms.actions.extra.NOTE_QUERY";


    private NoteActions() {

    }
}
