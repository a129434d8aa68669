package com.lorlanex.android.tiku.data.brush.entity;

import java.io.Serializable;

/** The opponent matched for a PK: his kept PK record (its id, his right answers), name and face. */
public class OpPkAnswerInfo implements Serializable {
    public long id;
    public String uName;
    public String faceUrl;
    public int correctNum;
}
