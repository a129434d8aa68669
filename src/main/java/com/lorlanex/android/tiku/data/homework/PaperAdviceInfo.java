package com.lorlanex.android.tiku.data.homework;

/**
 * The server's advice on a finished paper or exercise, shown under its report.
 */
public class PaperAdviceInfo {
}
