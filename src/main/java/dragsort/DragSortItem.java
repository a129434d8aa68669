package dragsort;

/** An item of a list the user can reorder by dragging. */
public interface DragSortItem {
    String getName();

    boolean isDragEnable();

    void setIsDragEnable();
}
