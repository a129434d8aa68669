/*
 * Declares two private integer constants visible only within this file.
 */
package com.lorlanex.android.tiku.ui.home.index

private const val TYPE_ONE = 1
private const val TYPE_TWO = 2
