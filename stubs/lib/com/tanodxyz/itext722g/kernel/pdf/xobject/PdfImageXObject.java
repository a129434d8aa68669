// Stand-in (qbank-practice) for itext722g's image object: the OpenPDF image of the data.
package com.tanodxyz.itext722g.kernel.pdf.xobject;

import com.tanodxyz.itext722g.io.image.ImageData;

public class PdfImageXObject {
    public final com.lowagie.text.Image image;

    public PdfImageXObject(ImageData data) {
        image = data.image;
    }
}
