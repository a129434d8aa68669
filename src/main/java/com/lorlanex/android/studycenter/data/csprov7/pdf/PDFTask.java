package com.lorlanex.android.studycenter.data.csprov7.pdf;

/** A PDF the server makes of questions: its task, and once made, where the file is. */
public class PDFTask {
    public String taskId;
    public String downloadPath;

    public String getTaskId() {
        return taskId;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
