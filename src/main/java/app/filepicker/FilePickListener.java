package app.filepicker;

import androidx.annotation.O_2;

import java.io.File;

/**
 * 文件选择事件接口
 */
public interface FilePickListener {

    /**
     * 选择好了文件
     *
     * @param file 文件
     */
    void onFilePicked(@O_2 File file);
}
