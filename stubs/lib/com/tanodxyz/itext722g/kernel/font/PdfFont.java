// Stand-in (qbank-practice) for itext722g's PdfFont: an OpenPDF BaseFont.
package com.tanodxyz.itext722g.kernel.font;

import com.lowagie.text.pdf.BaseFont;

public class PdfFont {
    public final BaseFont baseFont;

    PdfFont(BaseFont baseFont) {
        this.baseFont = baseFont;
    }
}
