// Stand-in (qbank-practice) for itext722g's image data: an OpenPDF image.
package com.tanodxyz.itext722g.io.image;

public class ImageData {
    public final com.lowagie.text.Image image;

    ImageData(com.lowagie.text.Image image) {
        this.image = image;
    }
}
