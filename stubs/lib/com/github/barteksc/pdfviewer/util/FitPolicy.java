// Stand-in (qbank-practice) for the PDF viewer library's fit policy; the stand-in PDFView fits pages to its width.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy { WIDTH, HEIGHT, BOTH }
