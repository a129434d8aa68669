// Stand-in (qbank-practice) for itext722g's font factory: OpenPDF makes the font from a font file, its
// bytes, or a built-in name (e.g. the CJK font STSong-Light with UniGB-UCS2-H); an unknown font fails.
package com.tanodxyz.itext722g.kernel.font;

import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

public final class PdfFontFactory {
    public enum EmbeddingStrategy { PREFER_EMBEDDED }

    private PdfFontFactory() {
    }

    public static PdfFont createFont(String name, String encoding, EmbeddingStrategy strategy) throws IOException {
        try {
            return new PdfFont(BaseFont.createFont(name, encoding, BaseFont.EMBEDDED));
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }

    public static PdfFont createFont(byte[] font, String encoding, EmbeddingStrategy strategy) throws IOException {
        try {
            return new PdfFont(BaseFont.createFont("font.ttf", encoding, BaseFont.EMBEDDED, true, font, null));
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
