package common;

/** What an event carries. */
public class Payload {
}
