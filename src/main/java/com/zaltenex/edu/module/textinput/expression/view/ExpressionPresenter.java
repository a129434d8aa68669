package com.zaltenex.edu.module.textinput.expression.view;

/** Drives the room's emoji panel for the text input. */
public class ExpressionPresenter {
    private ExpressionView view;

    public void attachView(ExpressionView view) {
        this.view = view;
    }
}
