package upload

/** How far an answer medium's upload has gone. */
class UploadProgress
