package com.lorlanex.android.tiku.msgcenter.model;

/** A message of the message center (TikuExt asks whether it is an estimate's). */
public class MsgItem {
}
