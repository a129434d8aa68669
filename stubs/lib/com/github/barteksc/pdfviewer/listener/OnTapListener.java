// Stand-in (qbank-practice) for the PDF viewer library's listener: a touch on the pages; true consumes it.
package com.github.barteksc.pdfviewer.listener;

public interface OnTapListener {
    boolean onTap(android.view.MotionEvent e);
}
