// Stand-in (qbank-practice) for itext722g's AffineTransform: the matrix [a b c d e f] of a rotation.
package com.tanodxyz.itext722g.kernel.geom;

public class AffineTransform {
    public final float[] matrix;

    private AffineTransform(float[] matrix) {
        this.matrix = matrix;
    }

    public static AffineTransform getRotateInstance(double theta) {
        float cos = (float) Math.cos(theta);
        float sin = (float) Math.sin(theta);
        return new AffineTransform(new float[]{cos, sin, -sin, cos, 0, 0});
    }
}
