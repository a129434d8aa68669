// Stand-in (qbank-practice) for the PDF viewer library's listener: a page could not be drawn.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
