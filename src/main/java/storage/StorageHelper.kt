package storage

import android.content.Context
import android.os.Environment
import java.io.File

/** The app's storage of downloaded files: its own download folder, and the room left there. */
class StorageHelper private constructor() {

    /** Null when the storage is not there (not mounted). */
    fun getStorage(context: Context): Storage? =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { Storage(it) }

    class Storage(val dir: File) {
        /** The room left, in kilobytes. */
        fun availableSize(): String = (dir.usableSpace / 1024).toString()
    }

    companion object {
        /** The package's storage; an app has its own download folder. */
        fun getInstance(context: Context, packageName: String) = StorageHelper()
    }
}
