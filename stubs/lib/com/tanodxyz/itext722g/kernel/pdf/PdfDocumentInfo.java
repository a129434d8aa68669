// Stand-in (qbank-practice) for itext722g's document information (title, author, creator), written by OpenPDF.
package com.tanodxyz.itext722g.kernel.pdf;

public class PdfDocumentInfo {
    String title;
    String author;
    String creator;

    public PdfDocumentInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public PdfDocumentInfo setAuthor(String author) {
        this.author = author;
        return this;
    }

    public PdfDocumentInfo setCreator(String creator) {
        this.creator = creator;
        return this;
    }
}
