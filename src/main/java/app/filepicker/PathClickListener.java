package app.filepicker;

import androidx.annotation.O_2;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.filepicker.adapter.d_2;

/**
 * 路径点击事件接口
 */
public interface PathClickListener {

    /**
     * 点击路径
     *
     * @param adapter    适配器
     * @param position   点击路径位置
     * @param path 点击的路径
     */
    void onPathClicked(RecyclerView.Adapter<d_2> adapter, int position, @O_2 String path);
}
