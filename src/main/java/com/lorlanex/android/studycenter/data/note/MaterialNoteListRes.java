package com.lorlanex.android.studycenter.data.note;

import com.lorlanex.android.platform.server.BaseRes;

/** The server's answer with a page of notes. */
public class MaterialNoteListRes extends BaseRes {
}
