/*
 * Joins error reporting and retry handling into one MVP view contract.
 */
package com.lorlanex.android.tiku.presenter;

public interface TikuPresenterView extends ErrorView, ActionView {

}
