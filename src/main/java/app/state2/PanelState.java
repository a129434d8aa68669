/*
 * The four states a panel can be in, including disabled.
 */
package app.state2;

public enum PanelState {
    None,
    Open,
    Close,
    Disable;
}
