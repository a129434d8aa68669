// Stand-in (qbank-practice) for the PDF viewer library's listener: the document is loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
