/*
 * A plain data holder that pairs a download id with the file URL it fetches, plus an optional id
 * of its own.
 */
package com.lorlanex.android.tiku.storage.bean;

/** A material file handed to the system's download manager: its download id and its URL. */
public class DownloadFile {

    /**
     * Boxed, so it can stay null while no id has been assigned.
     */
    private Long id;
    private long downloadId;
    private String fileUrl;

    /**
     * Leaves every field at its default: id null, downloadId 0 and fileUrl null.
     */
    public DownloadFile() {
    }

    public DownloadFile(Long id, long downloadId, String fileUrl) {
        this.id = id;
        this.downloadId = downloadId;
        this.fileUrl = fileUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
