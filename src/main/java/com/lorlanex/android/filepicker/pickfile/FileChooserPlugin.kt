/*
 * Picks one file through the system ACTION_GET_CONTENT picker, started either with
 * startActivityForResult (answered in onActivityResult) or with an ActivityResultLauncher. For a
 * handled result, getFileInfo resolves a real path, checks existence and suffix, lets the optional
 * interceptor stop the flow, and otherwise builds a FileInfoModel. The FileResult it returns
 * carries an error message or the model, and the callback gets it as onFileSelected or onError.
 */
package com.lorlanex.android.filepicker.pickfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.drake.net.utils.k_2
import com.drake.net.utils.m_2
import com.lorlanex.android.filepicker.model.FileInfoModel
import com.yy.android.educommon.log.Logger
import kotlinx.coroutines.Dispatchers
import java.io.File
import utils.FileUtils

internal class FileChooserPlugin(
    private val context: Context,
    var callback: FileChooserCallback,
    val supportFileSuffix: List<String> = mediaSuffixes,
    var interceptor: FileInterceptor? = null
) {
    companion object {

        /**
         * Builds a new list on every access, so changing one copy never affects another; matching
         * is exact, hence both "pdf" and "PDF" in documentSuffixes.
         */
        val mediaSuffixes: List<String>
            get() = arrayListOf(
                "jpg",
                "jpeg",
                "png",
                "mp4",
                "mp3",
                "wav",
                "ogg",
                "aac",
                "flac",
                "wma"
            )

        val documentSuffixes: List<String>
            get() = arrayListOf(
                "pdf",
                "PDF",
                "doc",
                "docx",
                "csv",
                "txt",
                "md",
                "rtf",
                "xls",
                "xlsx",
                "ppt",
                "pptx",
                "jpg",
                "jpeg",
                "png",
                "gif"
            )

        /**
         * Only results with this code are handled in onActivityResult; launchFilePicker does not
         * use it.
         */
        val REQUEST_CODE = 1009
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            val selectedFileUri = data?.data
            if (resultCode == Activity.RESULT_OK && selectedFileUri != null) {
                // Path resolution and file checks run on Dispatchers.IO through k_2.c; the result
                // reaches the callback inside m_2.f.
                k_2.c(Dispatchers.IO) {
                    val fileInfo = getFileInfo(selectedFileUri)
                    Logger.info(this, "keepon handleActivityResult fileInfo=$fileInfo")
                    m_2.f {
                        // A non-empty errorMessage wins; a null model with no error, as when the
                        // interceptor returns true without filling either field, becomes a generic
                        // failure.
                        if (fileInfo.errorMessage.isNullOrEmpty()) {
                            val fileInfoModel = fileInfo.fileInfo
                            if (fileInfoModel != null) {
                                callback.onFileSelected(fileInfoModel)
                            } else {
                                callback.onError("获取文件信息失败")
                            }
                        } else {
                            callback.onError(fileInfo.errorMessage ?: "")
                        }
                    }
                }

            } else {
                // Covers a cancelled picker as well as an OK result with no URI.
                callback.onError("选择文件失败，请重试")
            }
        }
    }

    //通过传统的Activity的方式调用的 选择器
    fun startFilePicker(activity: Activity, fileType: String = "*/*") {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = fileType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            activity.startActivityForResult(
                Intent.createChooser(intent, "File Chooser"),
                REQUEST_CODE
            )
        } catch (e: Exception) {
            // An exception from starting the chooser is reported through the callback instead of
            // propagating.
            callback.onError("打开文件选择器失败")
        }
    }

    //通过 registerForActivityResult 注册的方式 调用的 选择器
    fun launchFilePicker(
        launcher: ActivityResultLauncher<Intent>?,
        fileType: String = "*/*"
    ) {
        // The pick result goes to the launcher's own registered callback, not to onActivityResult.
        if (launcher == null) {
            callback.onError("resultLauncher is null")
            return
        }
        // 使用 Intent.CATEGORY_OPENABLE 确保返回可打开的文件 URI
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = fileType
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        launcher.launch(intent)
    }

    private fun getFileInfo(uri: Uri): FileResult {
        //文件信息
        val fileResult = FileResult()

        // Checks run in order: path, existence, suffix, interceptor; the first one that fails sets
        // errorMessage and leaves fileInfo null.
        val selectedFilePath: String? = RealPathUtil.getRealPathFromURI_API19(context, uri)

        if (!selectedFilePath.isNullOrEmpty()) {
            val file = File(selectedFilePath)
            if (!file.exists()) {
                fileResult.errorMessage = "文件不存在"
                return fileResult
            }
            val fileName = FileUtils.getFileName(file)
            // The suffix is matched exactly against supportFileSuffix, so its letter case must
            // equal an entry.
            val suffix = FileUtils.getFileSuffix(file)
            Logger.info(this, "keepon getFileInfo fileName=$fileName suffix=$suffix")

            //不属于支持的后缀
            if (!supportFileSuffix.contains(suffix)) {
                fileResult.errorMessage = "不支持的文件类型"
                return fileResult
            }

            interceptor?.let {
                // Returning true ends processing with whatever the interceptor wrote into
                // fileResult; false goes on to build the model.
                val intercept: Boolean = it.intercept(file, fileResult)

                if (intercept) {
                    return fileResult
                }
            }

            // Spaces are removed only from the stored name; path keeps the name as it was.
            val strippedName = fileName?.replace(" ", "")
            val fileSize = file.length()

            var mineType: String? = null
            // A MIME lookup failure is printed and leaves mineType empty instead of failing the
            // pick.
            try {
                mineType = FileUtils.getMimeType(selectedFilePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            fileResult.fileInfo = FileInfoModel().apply {
                path = selectedFilePath
                this.fileName = strippedName
                size = fileSize
                this.fileSize = fileSize
                fileType = suffix
                this.mineType = mineType ?: ""
            }
        } else {
            fileResult.errorMessage = "文件路径获取失败"
        }


        return fileResult
    }

    interface FileChooserCallback {
        fun onFileSelected(fileInfoModel: FileInfoModel)
        fun onError(message: String)
    }

    class FileResult {
        var errorMessage: String? = null
        var fileInfo: FileInfoModel? = null
    }

    interface FileInterceptor {
        fun intercept(file: File, fileResult: FileResult): Boolean
    }

}
