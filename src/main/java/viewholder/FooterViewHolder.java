package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemFooterBinding;

/** The mock's explanation at the foot of its page. */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private final ItemFooterBinding binding;

    public FooterViewHolder(ItemFooterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CharSequence text) {
        binding.tvContent.setText(text);
    }
}
