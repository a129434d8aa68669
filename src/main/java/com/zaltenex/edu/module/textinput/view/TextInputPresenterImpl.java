package com.zaltenex.edu.module.textinput.view;

/** The room's text input presenter: the stand-in room keeps no clock, so no time limit applies. */
public class TextInputPresenterImpl implements TextInputContract.TextInputPresenter {
    private TextInputContract.TextInputView view;

    @Override
    public void attachView(TextInputContract.TextInputView view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
    }

    @Override
    public long getServerTime() {
        return -1;
    }
}
