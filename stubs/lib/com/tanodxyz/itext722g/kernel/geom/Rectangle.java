// Stand-in (qbank-practice) for itext722g's Rectangle: a width and a height in points.
package com.tanodxyz.itext722g.kernel.geom;

public class Rectangle {
    private final float width;
    private final float height;

    public Rectangle(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
