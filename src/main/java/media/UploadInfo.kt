package media

/** An answer medium's upload, kept by the question page's host under its key. */
class UploadInfo
