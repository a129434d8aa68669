package com.zaltenex.edu.module.textinput.expression.sticker;

/** A sticker of the room's text input. */
public class Sticker {
}
