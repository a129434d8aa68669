// Stand-in (qbank-practice) for itext722g's graphics state: OpenPDF's PdfGState.
package com.tanodxyz.itext722g.kernel.pdf.extgstate;

import com.lowagie.text.pdf.PdfGState;

public class PdfExtGState {
    public final PdfGState state = new PdfGState();

    public PdfExtGState setFillOpacity(float opacity) {
        state.setFillOpacity(opacity);
        return this;
    }
}
