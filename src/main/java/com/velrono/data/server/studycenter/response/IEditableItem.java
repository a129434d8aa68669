package com.velrono.data.server.studycenter.response;

/** A row of a list that a bottom edit bar works on: shown in edit mode, selected or not. */
public interface IEditableItem {

    long getId();

    boolean isEditStatus();

    void setEditStatus(boolean editStatus);

    boolean isSelectStatus();

    void setSelectStatus(boolean selectStatus);
}
