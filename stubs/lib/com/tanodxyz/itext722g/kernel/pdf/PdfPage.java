// Stand-in (qbank-practice) for itext722g's PdfPage: the page that OpenPDF is finishing.
package com.tanodxyz.itext722g.kernel.pdf;

import com.lowagie.text.pdf.PdfContentByte;
import com.tanodxyz.itext722g.kernel.geom.Rectangle;

public class PdfPage {
    private final com.lowagie.text.pdf.PdfWriter writer;
    private final com.lowagie.text.Rectangle size;

    PdfPage(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Rectangle size) {
        this.writer = writer;
        this.size = size;
    }

    public Rectangle getPageSize() {
        return new Rectangle(size.getWidth(), size.getHeight());
    }

    /** What is drawn here lies under the page's content. */
    public PdfContentByte newContentStreamBefore() {
        return writer.getDirectContentUnder();
    }

    public Object getResources() {
        return null;
    }
}
