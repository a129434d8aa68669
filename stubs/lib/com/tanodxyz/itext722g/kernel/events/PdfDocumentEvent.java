// Stand-in (qbank-practice) for itext722g's document event: a page that is finished.
package com.tanodxyz.itext722g.kernel.events;

import com.tanodxyz.itext722g.kernel.pdf.PdfDocument;
import com.tanodxyz.itext722g.kernel.pdf.PdfPage;

public class PdfDocumentEvent extends Event {
    public static final String END_PAGE = "EndPdfPage";

    private final PdfDocument document;
    private final PdfPage page;

    /**
     * Every event made here has the type END_PAGE, while iText's constructors take the type as an
     * argument.
     */
    public PdfDocumentEvent(PdfDocument document, PdfPage page) {
        super(END_PAGE);
        this.document = document;
        this.page = page;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public PdfPage getPage() {
        return page;
    }
}
