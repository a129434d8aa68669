/*
 * Subclasses BaseEvent without adding fields, so instances carry no data of their own.
 */
package app.input;

import events.BaseEvent;

public class PlaceholderHolder extends BaseEvent {

}
