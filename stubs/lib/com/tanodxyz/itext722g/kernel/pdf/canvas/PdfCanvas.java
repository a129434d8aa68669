// Stand-in (qbank-practice) for itext722g's PdfCanvas, drawing through OpenPDF's PdfContentByte.
package com.tanodxyz.itext722g.kernel.pdf.canvas;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfContentByte;
import com.tanodxyz.itext722g.kernel.geom.AffineTransform;
import com.tanodxyz.itext722g.kernel.pdf.PdfDocument;
import com.tanodxyz.itext722g.kernel.pdf.extgstate.PdfExtGState;
import com.tanodxyz.itext722g.kernel.pdf.xobject.PdfImageXObject;

public class PdfCanvas {
    private final PdfContentByte content;

    /**
     * The resources and document arguments are ignored here, unlike iText, whose canvas adds its
     * graphics states and images to the given page resources.
     */
    public PdfCanvas(PdfContentByte content, Object resources, PdfDocument document) {
        this.content = content;
    }

    public PdfCanvas saveState() {
        content.saveState();
        return this;
    }

    public PdfCanvas restoreState() {
        content.restoreState();
        return this;
    }

    public PdfCanvas setExtGState(PdfExtGState state) {
        content.setGState(state.state);
        return this;
    }

    public PdfCanvas concatMatrix(AffineTransform t) {
        float[] m = t.matrix;
        content.concatCTM(m[0], m[1], m[2], m[3], m[4], m[5]);
        return this;
    }

    public PdfCanvas addXObjectAt(PdfImageXObject xObject, float x, float y) throws DocumentException {
        com.lowagie.text.Image image = xObject.image;
        content.addImage(image, image.getWidth(), 0, 0, image.getHeight(), x, y);
        return this;
    }
}
