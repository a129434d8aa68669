package message;

/** Turns a value into the message shown to the user. */
public interface MessageResolver<T> {

    String resolve(T value);
}
