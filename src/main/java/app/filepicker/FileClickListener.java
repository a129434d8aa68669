package app.filepicker;

import androidx.annotation.O_2;

import java.io.File;

/**
 * 文件列表点击事件接口
 */
public interface FileClickListener {

    /**
     * 文件（文件夹）被点击
     *
     * @param file 文件
     */
    void onFileClicked(@O_2 File file);
}
