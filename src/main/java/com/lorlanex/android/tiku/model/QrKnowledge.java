package com.lorlanex.android.tiku.model;

/** The knowledge point that a book's QR code names (kid): its name and the exam it belongs to. */
public class QrKnowledge {
    public long id;
    public String name;
    public long category_id;
}
