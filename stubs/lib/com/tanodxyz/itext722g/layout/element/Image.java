// Stand-in (qbank-practice) for itext722g's layout Image: an OpenPDF image, scaled when a size is set.
package com.tanodxyz.itext722g.layout.element;

import com.tanodxyz.itext722g.io.image.ImageData;

public class Image {
    public final com.lowagie.text.Image image;

    public Image(ImageData data) {
        image = data.image;
    }

    public Image setWidth(float width) {
        image.scaleAbsoluteWidth(width);
        return this;
    }

    public Image setHeight(float height) {
        image.scaleAbsoluteHeight(height);
        return this;
    }
}
