package com.lorlanex.android.tiku.print.pdf.download;

/** What the PDF exporter tells of its work, on the main thread: progress in percent, failure, the written file. */
public interface GroupDetailPresenterImpl {
    void onProgressUpdate(int progress);

    void onError(Throwable e);

    void onSuccess(String path);
}
