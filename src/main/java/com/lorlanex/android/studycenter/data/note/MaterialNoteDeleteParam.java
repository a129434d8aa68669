package com.lorlanex.android.studycenter.data.note;

/** The body of a note request. */
public class MaterialNoteDeleteParam {
}
