// Stand-in (qbank-practice) for itext722g's PageSize: A4 in points.
package com.tanodxyz.itext722g.kernel.geom;

public class PageSize extends Rectangle {
    public static final PageSize A4 = new PageSize(595, 842);

    public PageSize(float width, float height) {
        super(width, height);
    }
}
