package com.lorlanex.android.tiku.storage.bean;

/** A knowledge point of a question. */
public class Knowledge {
    public long id;
    public String name;
    public double rightPercent;
    public int doneTotal;
    public int questionTotal;
    /** The user's wrong questions in it (the wrong-question book's chapter tree). */
    public int errTotal;
}
