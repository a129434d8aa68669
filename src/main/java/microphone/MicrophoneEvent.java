package microphone;

/** The user's microphone in the live room was turned on or off. */
public class MicrophoneEvent {
}
