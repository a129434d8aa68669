/*
 * Empty class with no members or behavior.
 */
package com.lorlanex.android.tiku.presenter;

public class PresenterStub {
}
