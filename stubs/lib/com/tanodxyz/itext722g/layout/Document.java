// Stand-in (qbank-practice) for itext722g's layout Document: an OpenPDF Document that flows the
// paragraphs and images onto pages of the given size.
package com.tanodxyz.itext722g.layout;

import com.tanodxyz.itext722g.kernel.geom.PageSize;
import com.tanodxyz.itext722g.kernel.pdf.PdfDocument;
import com.tanodxyz.itext722g.layout.element.Image;
import com.tanodxyz.itext722g.layout.element.Paragraph;

import java.io.IOException;
import java.io.UncheckedIOException;

public class Document {
    private final com.lowagie.text.Document document;

    /**
     * Unlike iText, this opens the file at once, so a title, author or creator set on pdfDocument
     * after this call is never written.
     */
    public Document(PdfDocument pdfDocument, PageSize pageSize) {
        document = new com.lowagie.text.Document(new com.lowagie.text.Rectangle(pageSize.getWidth(), pageSize.getHeight()));
        try {
            pdfDocument.open(document);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Document add(Paragraph paragraph) {
        document.add(paragraph.toElement());
        return this;
    }

    public Document add(Image image) {
        document.add(image.image);
        return this;
    }

    public void close() {
        document.close();
    }
}
