/*
 * Slide coordinate: a slide id plus row and column indices, all public and unvalidated.
 */
package live.data;

public class Position {
    public int columnIndex;
    public int rowIndex;
    public long slideId;
}
