/*
 * Empty BaseEvent subclass with only the implicit default constructor.
 */
package event.model;

import events.BaseEvent;

public class SignalEvent extends BaseEvent {
}
