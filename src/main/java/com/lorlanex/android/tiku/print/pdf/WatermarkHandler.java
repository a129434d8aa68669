/*
 * Draws a tiled, rotated, semi-transparent image watermark behind the content of a PDF page.
 * PdfExporter registers handleEvent for the end of each page, and handleEvent calls drawWatermark.
 * drawWatermark scales a drawable resource, turns it into an image XObject and stamps it in a grid
 * across a rotated canvas.
 */
package com.lorlanex.android.tiku.print.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlanex.android.platform.utils.ImageUtils;
import com.lorlanex.android.tiku.R;
import com.tanodxyz.itext722g.io.image.ImageData;
import com.tanodxyz.itext722g.io.image.ImageDataFactory;
import com.tanodxyz.itext722g.kernel.events.Event;
import com.tanodxyz.itext722g.kernel.events.IEventHandler;
import com.tanodxyz.itext722g.kernel.events.PdfDocumentEvent;
import com.tanodxyz.itext722g.kernel.geom.AffineTransform;
import com.tanodxyz.itext722g.kernel.geom.Rectangle;
import com.tanodxyz.itext722g.kernel.pdf.PdfDocument;
import com.tanodxyz.itext722g.kernel.pdf.PdfPage;
import com.tanodxyz.itext722g.kernel.pdf.canvas.PdfCanvas;
import com.tanodxyz.itext722g.kernel.pdf.extgstate.PdfExtGState;
import com.tanodxyz.itext722g.kernel.pdf.xobject.PdfImageXObject;
import com.yy.android.educommon.log.Logger;

public class WatermarkHandler implements IEventHandler {

    private Context context;

    public WatermarkHandler(Context context) {
        this.context = context;
    }

    private void drawWatermark(PdfDocument pdfDocument, PdfPage pdfPage, Context context) {
        try {
            // 加载图片并缩放为 Bitmap
            Bitmap bitmap = ImageUtils.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_hq_watermark), 158, 33);

            // 获取图片尺寸
            int imgWidth = bitmap.getWidth();
            // The bitmap is decoded and scaled to 158 by 33 again for every page.
            int imgHeight = bitmap.getHeight();

            // 将角度转换为弧度
            float angleRadians = (float) Math.toRadians(25);

            // 计算图片重复时的间隔
            float gapY = (float) Math.sin(angleRadians) * imgWidth;
            // gapY and gapX are the vertical and horizontal extents of the image width tilted by
            // 25 degrees: about 0.423 × 158 ≈ 66.8 and 0.906 × 158 ≈ 143.2.
            float gapX = (float) Math.sqrt(Math.pow(imgWidth, 2) - Math.pow(gapY, 2));

            // 将 Bitmap 转换为 Image 对象
            byte[] bitmapData = ImageUtils.toByteArray(bitmap);
            ImageData imageData = ImageDataFactory.create(bitmapData);
            PdfImageXObject watermark = new PdfImageXObject(imageData);

            // 获取 PDF 页面大小
            Rectangle pageSize = pdfPage.getPageSize();
            // These hold the page size, not the image size, and they bound the tiling loops.
            float imageWidth = pageSize.getWidth();
            float imageHeight = pageSize.getHeight();

            // 创建 PdfCanvas
            PdfCanvas canvas = new PdfCanvas(pdfPage.newContentStreamBefore(), pdfPage.getResources(), pdfDocument);

            // 创建 ExtGState 对象并设置透明度
            PdfExtGState gs = new PdfExtGState();
            gs.setFillOpacity(0.8f); // 设置透明度为 80%

            // The canvas writes to a new content stream placed before the page's existing one, so
            // the watermark lies under the text. Saving and restoring state confines the opacity
            // and rotation to the watermark.
            canvas.saveState();

            canvas.setExtGState(gs); // 使用 ExtGState 对象

            // 设置旋转角度
            canvas.concatMatrix(AffineTransform.getRotateInstance(angleRadians));

            // 绘制多个水印图片
            for (int i = 0; i < imageWidth / gapX; i++) {
                // For an A4 page of 595 by 842 points, i runs from 0 to 4 and j from 0 to 12,
                // which gives 65 copies.
                for (int j = 0; j < imageHeight / gapY; j++) {
                    // 计算图片位置
                    float x = i * gapX * 1.5f;
                    // Positions are in the rotated coordinate system, with columns 1.5 gapX apart
                    // and rows 3 gapY apart, about 214.8 and 200.4 points.
                    float y = j * gapY * 3f;

                    // 绘制图片
                    canvas.addXObjectAt(watermark, x, y);
                }
            }

            canvas.restoreState();

        } catch (Exception e) {
            // A failure leaves this page without a watermark but does not stop the document.
            e.printStackTrace();
            Logger.error("", e);
        }
    }

    @Override
    public void handleEvent(Event event) {
        // PdfExporter registers this handler for END_PAGE, which delivers a PdfDocumentEvent
        // carrying the finished page.
        PdfDocumentEvent docEvent = (PdfDocumentEvent) event;
        PdfDocument pdfDoc = docEvent.getDocument();
        PdfPage page = docEvent.getPage();
        Rectangle pageSize = page.getPageSize();
        drawWatermark(pdfDoc, page, context);
    }
}
