/*
 * File-private constants, so equal names in sibling files don't clash.
 */
package com.lorlanex.android.tiku.ui.home.index

private const val TYPE_ONE = 1
private const val TYPE_TWO = 2
