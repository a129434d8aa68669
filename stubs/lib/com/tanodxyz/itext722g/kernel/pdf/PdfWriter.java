// Stand-in (qbank-practice) for itext722g's PdfWriter: where the file goes and how (OpenPDF writes it).
package com.tanodxyz.itext722g.kernel.pdf;

public class PdfWriter {
    final String path;
    final WriterProperties properties;

    public PdfWriter(String path, WriterProperties properties) {
        this.path = path;
        this.properties = properties;
    }
}
