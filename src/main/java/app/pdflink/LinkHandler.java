/*
 * Callback that reacts to a link taken from a PDF document.
 */
package app.pdflink;

import pdfevent.LinkInfo;

public interface LinkHandler {
    void handleLink(LinkInfo link);
}
