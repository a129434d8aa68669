// Stand-in (qbank-practice) for itext722g's Paragraph: text with a font, a size (12 unless set) and boldness.
package com.tanodxyz.itext722g.layout.element;

import com.lowagie.text.Font;
import com.tanodxyz.itext722g.kernel.font.PdfFont;

public class Paragraph {
    private final String text;
    private PdfFont font;
    private float fontSize = 12;
    private boolean bold;

    public Paragraph(String text) {
        this.text = text;
    }

    public Paragraph setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Paragraph setBold() {
        bold = true;
        return this;
    }

    /**
     * toElement exists only in this stub, not in iText; each call builds a new OpenPDF paragraph
     * from the current settings.
     */
    public com.lowagie.text.Paragraph toElement() {
        int style = bold ? Font.BOLD : Font.NORMAL;
        Font f = font != null ? new Font(font.baseFont, fontSize, style) : new Font(Font.HELVETICA, fontSize, style);
        return new com.lowagie.text.Paragraph(text, f);
    }
}
