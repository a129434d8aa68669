/*
 * Pairs a file's id, name, size and an attached value of any type with two mutable flags, edit and
 * select. The list adapter reads these flags to show the check box and flips select on tap.
 */
package filelist;

import com.velrono.data.server.studycenter.response.IEditableItem;

/** A row of a material page: a file's name and size with what it stands for, and its edit and select state. */
public class FileItem<T> implements IEditableItem {

    private final long id;
    private final String name;
    private final long size;
    private final T data;
    /**
     * Both flags start false, and setEditStatus leaves selectStatus alone, so a row left selected
     * keeps that state when edit mode ends.
     */
    private boolean editStatus;
    private boolean selectStatus;

    public FileItem(long id, String name, long size, T data) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.data = data;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean isEditStatus() {
        return editStatus;
    }

    @Override
    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    @Override
    public boolean isSelectStatus() {
        return selectStatus;
    }

    @Override
    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }
}
