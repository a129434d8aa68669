/*
 * Shows a live lesson's title and a book button whose label follows the live's subscription state.
 * The one click listener reads the live bound last, so it stays correct as the recycled row is
 * bound again.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import databinding.ItemBookBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A live lesson that goes with the mock; booking it goes to the callback. */
public class BookViewHolder extends RecyclerView.ViewHolder {

    private final ItemBookBinding binding;
    private GoodsLiveDetailBean live;

    public BookViewHolder(ItemBookBinding binding, int examId, Function1<GoodsLiveDetailBean, Unit> bookClickCallback) {
        super(binding.getRoot());
        this.binding = binding;
        binding.btnBook.setOnClickListener(v -> {
            // A tap before any bind, or on a live already subscribed, does nothing, so the
            // callback receives only unbooked lives.
            if (live != null && !live.isSubscribe()) {
                bookClickCallback.invoke(live);
            }
        });
    }

    public void bind(GoodsLiveDetailBean live) {
        this.live = live;
        binding.tvTitle.setText(live.title);
        binding.btnBook.setText(live.isSubscribe() ? "已预约" : "预约");
    }
}
