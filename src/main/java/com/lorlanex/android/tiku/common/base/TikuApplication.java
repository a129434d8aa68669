package com.lorlanex.android.tiku.common.base;

/** The question-bank app's application class (TikuApp extends it). */
public abstract class TikuApplication extends BaseApplication {
}
