// Stand-in (qbank-practice) for the PDF viewer library's PDFView, which no registry serves: reads the
// file's pages with OpenPDF and draws each with Android's PdfRenderer, one under another, fitted to
// the view's width.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private int currentPage;
    private OnPageChangeListener onPageChange;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Changed only by jumpTo(); scrolling by hand updates neither this nor the page listener,
     * unlike the library.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    /**
     * Empty here, as is the table of contents; the library reads both from the document.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /** Shows the page (counted from 0) at the top; a page out of range does nothing. */
    public void jumpTo(int page, boolean withAnimation) {
        // The library clamps such a page to the first or last instead, and animates when asked.
        if (page < 0 || page >= pages.getChildCount()) {
            return;
        }
        currentPage = page;
        scrollTo(0, pages.getChildAt(page).getTop());
        if (onPageChange != null) {
            onPageChange.onPageChanged(page, pages.getChildCount());
        }
    }

    /** Android's renderer of the file, or null where it has none. */
    private static PdfRenderer renderer(ParcelFileDescriptor fd) {
        try {
            return new PdfRenderer(fd);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;
        private OnPageChangeListener onPageChange;
        private OnTapListener onTap;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        /**
         * This and the options below are ignored, unlike the library, which applies each.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator pageSnap(boolean snap) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        /**
         * Draws the pages that OpenPDF reads from the file's page tree, each at its size; a file that
         * can't be read reports an error on page 0. Where PdfRenderer has no drawing (as under
         * Robolectric) a page stays white.
         */
        public void load() {
            pages.removeAllViews();
            PDFView.this.onPageChange = onPageChange;
            if (onTap != null) {
                // Every touch event reaches the tap listener, not just single taps as in the
                // library.
                setOnTouchListener((v, e) -> onTap.onTap(e));
            }
            int width = getResources().getDisplayMetrics().widthPixels;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfReader reader = new PdfReader(file.getPath());
                 PdfRenderer renderer = renderer(fd)) {
                for (int i = 0; i < reader.getNumberOfPages(); i++) {
                    Rectangle size = reader.getPageSizeWithRotation(i + 1);
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, (int) (width * size.getHeight() / size.getWidth())), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    if (renderer != null && i < renderer.getPageCount()) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        }
                    }
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            } catch (Exception | LinkageError e) {
                // The library reports a document that fails to open to its onError listener
                // instead.
                if (onPageError != null) {
                    onPageError.onPageError(0, e);
                }
                return;
            }
            if (onLoad != null) {
                onLoad.loadComplete(pages.getChildCount());
            }
            jumpTo(Math.min(defaultPage, pages.getChildCount() - 1), false);
        }
    }
}
