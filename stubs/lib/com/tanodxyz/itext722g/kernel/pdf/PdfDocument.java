// Stand-in (qbank-practice) for itext722g's PdfDocument: opens an OpenPDF writer on the file, with the
// encryption, information and page-end handlers given before the layout Document is made.
package com.tanodxyz.itext722g.kernel.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.tanodxyz.itext722g.kernel.events.IEventHandler;
import com.tanodxyz.itext722g.kernel.events.PdfDocumentEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    private final PdfWriter writer;
    private final PdfDocumentInfo info = new PdfDocumentInfo();
    private final List<IEventHandler> endPageHandlers = new ArrayList<>();

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PdfDocumentInfo getDocumentInfo() {
        return info;
    }

    public void addEventHandler(String type, IEventHandler handler) {
        if (PdfDocumentEvent.END_PAGE.equals(type)) {
            endPageHandlers.add(handler);
        }
    }

    /** Starts writing the given OpenPDF document into the file. */
    public void open(Document document) throws IOException {
        try {
            com.lowagie.text.pdf.PdfWriter out = com.lowagie.text.pdf.PdfWriter.getInstance(document, new FileOutputStream(writer.path));
            WriterProperties p = writer.properties;
            if (p != null && p.encryption >= 0) {
                // Without "do not encrypt metadata" (8): these documents hold no metadata stream, and
                // OpenPDF's reader can't open a file written with it.
                out.setEncryption(p.userPassword, p.ownerPassword, p.permissions, p.encryption & ~8);
            }
            out.setPageEvent(new PdfPageEventHelper() {
                @Override
                public void onEndPage(com.lowagie.text.pdf.PdfWriter w, Document d) {
                    PdfDocumentEvent event = new PdfDocumentEvent(PdfDocument.this, new PdfPage(w, d.getPageSize()));
                    for (IEventHandler handler : endPageHandlers) {
                        handler.handleEvent(event);
                    }
                }
            });
        } catch (DocumentException e) {
            throw new IOException(e);
        }
        if (info.title != null) document.addTitle(info.title);
        if (info.author != null) document.addAuthor(info.author);
        if (info.creator != null) document.addCreator(info.creator);
        document.open();
    }
}
