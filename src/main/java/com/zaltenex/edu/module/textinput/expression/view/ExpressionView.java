package com.zaltenex.edu.module.textinput.expression.view;

/** The room's emoji panel, which the input's presenter drives. */
public interface ExpressionView {
}
