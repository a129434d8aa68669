// Stand-in (qbank-practice) for itext722g's image factory: OpenPDF reads the image from bytes, a file or a URL.
package com.tanodxyz.itext722g.io.image;

import java.io.IOException;

public final class ImageDataFactory {
    private ImageDataFactory() {
    }

    public static ImageData create(byte[] bytes) throws IOException {
        return new ImageData(com.lowagie.text.Image.getInstance(bytes));
    }

    public static ImageData create(String filenameOrUrl) throws IOException {
        return new ImageData(com.lowagie.text.Image.getInstance(filenameOrUrl));
    }
}
