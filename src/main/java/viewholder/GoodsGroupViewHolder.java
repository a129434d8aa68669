package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;

import java.util.List;

import databinding.ItemGoodsGroupBinding;

/** A goods group that goes with the mock. */
public class GoodsGroupViewHolder extends RecyclerView.ViewHolder {

    private final ItemGoodsGroupBinding binding;

    public GoodsGroupViewHolder(ItemGoodsGroupBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(GoodsGroupListBean goods) {
        binding.tvName.setText(goods.name);
    }

    /** A time-limited offer changed: the row is bound again. */
    public void bind(GoodsGroupListBean goods, List<Object> payloads) {
        bind(goods);
    }
}
