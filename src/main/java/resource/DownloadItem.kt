package resource

/** A file handed to the system's download manager, by its download id. */
class DownloadItem(val downloadId: Long)
