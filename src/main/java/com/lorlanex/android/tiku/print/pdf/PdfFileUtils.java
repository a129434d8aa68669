/*
 * Resolves where exported PDFs are stored and loads fonts from assets. getStorageDirectory asks
 * StorageManager for a download path keyed by the package name, and falls back to the app-specific
 * external Downloads directory when that path is missing or invalid. getPdfDirectory and
 * getPdfFilePath append a pdf folder, and optionally a file name, to that result. loadFont turns
 * an asset into an embeddable PdfFont.
 */
package com.lorlanex.android.tiku.print.pdf;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorlanex.android.tiku.print.pdf.storage.StorageManager;
import com.tanodxyz.itext722g.kernel.font.PdfFont;
import com.tanodxyz.itext722g.kernel.font.PdfFontFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * PDF 文件工具类
 * 
 * 功能：
 * 1. 管理 PDF 文件保存目录（保存在 app-specific download 目录）
 * 2. 提供文件路径生成方法
 * 3. 提供文件操作相关工具方法
 */
public class PdfFileUtils {

    /**
     * 获取默认的 Download 目录
     */
    @NonNull
    private static String getDefaultDownloadDir(Context context) {
        // Passing File.separator as the child name yields the Downloads directory itself; the path
        // comes back without a trailing separator, which the caller adds.
        File dirTakePhoto = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), File.separator);
        return dirTakePhoto.getAbsolutePath();
    }

    public static String getPdfDirectory(Context context) {
        return getStorageDirectory(context) + "pdf" + File.separator;
    }


    /**
     * 获取 PDF 文件路径
     *
     * @param title 文件标题
     * @return PDF 文件路径
     */
    public static String getPdfFilePath(Context context, String title) {
        // The title is used verbatim: title Math gives the storage directory followed by
        // pdf/Math.pdf. No directories are created here.
        return getStorageDirectory(context) + "pdf" + File.separator + title + ".pdf";
    }


    /**
     * 获取文件存储路径
     *
     * @param context Context 用于获取默认目录
     * @return 存储路径
     */
    public static String getStorageDirectory(Context context) {
        String storagePath = "";

        // 尝试从存储管理器获取存储路径
        String dataBoxStorageKey = context.getPackageName();
        // Starts empty, so the first check below always asks StorageManager for a path.
        String dataBoxKey = "";

        //获取存储方案
        if (TextUtils.isEmpty(dataBoxKey) || !FileUtils.PathUtils.isValidPath(dataBoxKey)) {
            File file = StorageManager.getInstance(context, dataBoxStorageKey).createDownloadFullPath(context);
            // A null File leaves the key null, which fails the next check and leads to the
            // fallback directory.
            dataBoxKey = file != null ? file.getPath() : null;
        }

        //获取存储路径
        if (!TextUtils.isEmpty(dataBoxKey) && FileUtils.PathUtils.isValidPath(dataBoxKey)) {
            // Every returned path ends with a separator, so callers can append names directly.
            storagePath = dataBoxKey + File.separator;
        }

        // 验证路径有效性，如果无效则回退到默认目录
        if (TextUtils.isEmpty(storagePath) || !FileUtils.PathUtils.isValidPath(storagePath)) {
            storagePath = getDefaultDownloadDir(context) + File.separator;
        }

        return storagePath;
    }

    /**
     * 从 assets 加载字体
     *
     * @param context  上下文
     * @param assetName assets 目录下的文件名
     * @return 字体
     */
    public static PdfFont loadFont(Context context, String assetName) throws IOException {
        InputStream is = context.getAssets().open(assetName);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads the whole asset into memory in 8 KB chunks because this createFont overload takes
        // a byte array.
        byte[] chunk = new byte[8192];
        int n;
        while ((n = is.read(chunk)) != -1) {
            bos.write(chunk, 0, n);
        }
        is.close();
        byte[] buffer = bos.toByteArray();

        // Identity-H is the horizontal identity encoding, so any glyph in the font, Chinese ones
        // included, can be written.
        return PdfFontFactory.createFont(buffer, "Identity-H", PdfFontFactory.EmbeddingStrategy.PREFER_EMBEDDED);
    }

}
