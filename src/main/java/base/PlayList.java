/*
 * Ordered item list with a cursor that starts at 0. current, next and previous read the item at or
 * beside the cursor, and next and previous move it only when that neighbor exists. Out-of-range
 * lookups return null instead of throwing. Lookups, moves and replacing the items all synchronize
 * on the list instance.
 */
package base;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PlayList<T extends BasePlayListItem> {
    private List<T> items = new ArrayList<>();
    private int index = 0; //默认index第一条

    @Nullable
    public T current() {
        synchronized (this) {
            return get(index);
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Uses the same bound as next but leaves the cursor where it is, so it can preview the
     * following item.
     */
    public T peekNext() {
        synchronized (this) {
            if ((index + 1) >= items.size()) {
                return null;
            } else {
                return get(index + 1);
            }
        }
    }

    @Nullable
    public T next() {
        synchronized (this) {
            if ((index + 1) >= items.size()) {
                return null;
            } else {
                // The pre-increment moves the cursor before the lookup. At the last item the
                // method returns null earlier and the index stays put.
                return get(++index);
            }
        }
    }

    @Nullable
    public T get(int index) {
        synchronized (this) {
            if (index < 0 || index >= items.size()) {
                return null;
            }
            return items.get(index);
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Nullable
    public T previous() {
        synchronized (this) {
            // At index 0 it returns null and the cursor stays at 0.
            if (index - 1 < 0 || index - 1 >= items.size()) {
                return null;
            }

            return get(--index);
        }
    }

    /**
     * No bounds check: after setIndex(10) on a three-item list, current returns null until the
     * index is set back in range.
     */
    public void setIndex(int index) {
        synchronized (this) {
            this.index = index;
        }
    }

    /**
     * Copies into the existing list and keeps the cursor, so the index can end up past the end of
     * a shorter new list.
     */
    public void setItems(List<T> items) {
        synchronized (this) {
            this.items.clear();
            this.items.addAll(items);
        }
    }
}
