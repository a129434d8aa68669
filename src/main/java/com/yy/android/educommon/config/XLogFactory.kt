/*
 * Builds XLog Logger instances for the app. One kind writes plain text through a FilePrinter that
 * names files per day, rolls them by size and deletes files untouched for over a week. The other
 * kind hands every log to an EncryptedFilePrinter. Both tag the logger and return it, and the file
 * variant adds a second printer only when withConsole is true.
 */
package com.yy.android.educommon.config

import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import logbackup.FileSizePolicy
import logformat.LogFormatter
import logprinter.EncryptedFilePrinter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object XLogFactory {

    fun createFileLogger(tag: String, path: String, withConsole: Boolean = false): Logger {
        val filePrinter = FilePrinter.Builder(path)
            .fileNameGenerator(DailyFileNamer()) // 使用按天命名规则
            .cleanStrategy { file -> isOlderThanWeek(file) } // 使用自定义清理策略
            .backupStrategy(FileSizePolicy(1024 * 1024L, 0)) // 单个文件最大1MB
            .f(LogFormatter())
            .build()

        val logger = if (withConsole) {
            XLog.printers(
                com.elvishew.xlog.printer.a_2(),
                filePrinter
            )
                .tag(tag)
                .build()
        } else {

            XLog.printers(
                filePrinter
            )
                .tag(tag)
                .build()
        }

        return logger

    }

    /**
     * Checks against the current clock on each call. A file modified 8 days ago is about
     * 691,200,000 ms old, which is above the 604,800,000 ms limit, so this returns true and the
     * file is cleaned.
     */
    private fun isOlderThanWeek(file: File): Boolean {
        val lastModified = file.lastModified()
        val oneWeekInMillis = 7 * 24 * 60 * 60 * 1000L
        return System.currentTimeMillis() - lastModified > oneWeekInMillis
    }

    fun createPrinterLogger(
        tag: String,
        cacheDir: String,
        logDir: String,
        nameprefix: String = "hqwx",
        pubKey: String = "",
        withConsole: Boolean = false
    ): Logger {
        val logger =
            XLog.printers(
                EncryptedFilePrinter(cacheDir, logDir, nameprefix, pubKey, withConsole)
            )
                .tag(tag)
                .build()

        return logger

    }

    // 自定义文件命名策略（按天）
    private class DailyFileNamer : FileNameGenerator {
        /**
         * True tells XLog the name is rechecked for each log, so the date follows each log's
         * timestamp.
         */
        override fun isFileNameChangeable(): Boolean {
            return true
        }

        // 返回日志文件名称
        override fun generateFileName(logLevel: Int, timestamp: Long): String {
            // A new SimpleDateFormat is made on each call, so no formatter instance is shared. The
            // date uses the device locale and time zone, so all logs from the same local day share
            // one file name.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return "ylog-${sdf.format(Date(timestamp))}.txt"
        }

    }
}
