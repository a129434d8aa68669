// Stand-in (qbank-practice) for the PDF viewer library's listener: the shown page changed.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
