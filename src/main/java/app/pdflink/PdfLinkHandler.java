/*
 * Turns a tapped PDF link into an action on the given PDFView. A non-empty URI is opened through
 * an ACTION_VIEW intent using the view's context. Otherwise a page, when present, makes the view
 * jump there. With neither, nothing happens.
 */
package app.pdflink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import pdfevent.LinkInfo;

public class PdfLinkHandler implements LinkHandler {
    private static final String TAG = "a";
    private PDFView pdfView;
    public PdfLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }
    @Override
    public void handleLink(LinkInfo link) {
        String uri = link.getLink().getUri();
        Integer page = link.getLink().getPage();
        // The URI wins even when a page is also set; a null or empty URI falls through to the page
        // check.
        if (uri != null && !uri.isEmpty()) {
            openUri(uri);
        } else if (page != null) {
            jumpToPage(page);
        }
    }
    private void jumpToPage(int pageNumber) {
        pdfView.jumpTo(pageNumber);
    }
    private void openUri(String uri) {
        // 解析 URI 并尝试打开对应的活动
        Uri parsedUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);

        Context context = pdfView.getContext();
        // Checking for a matching activity first means a URI no installed app handles only logs a
        // warning instead of reaching startActivity.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // 如果找不到相应的活动，输出错误信息
            Log.w(TAG, "No activity found for URI: " + uri);
        }
    }
}
