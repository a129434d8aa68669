package orientation;

/**
 * How the live room is laid out, and so where its panels open.
 */
public enum DialogOrientation {
    Portrait, Landscape
}
