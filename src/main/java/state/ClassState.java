package state;

/** Where the live class stands. */
public enum ClassState {
    Before
}
