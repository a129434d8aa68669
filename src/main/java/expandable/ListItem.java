/*
 * Holds a row's child rows in one list it owns, plus a flag for whether the row is expanded;
 * getChildren returns that live list, not a copy.
 */
package expandable;

import java.util.ArrayList;
import java.util.List;

/** A row of an expandable list; an expanded row shows its children below it. */
public abstract class ListItem {
    private final List<ListItem> children = new ArrayList<>();
    private boolean expanded;

    protected ListItem(List<ListItem> children) {
        if (children != null) {
            this.children.addAll(children);
        }
    }

    public List<ListItem> getChildren() {
        return children;
    }

    /**
     * Replaces rather than appends: the old children are cleared first.
     */
    public void setChildren(List<? extends ListItem> items) {
        children.clear();
        children.addAll(items);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
