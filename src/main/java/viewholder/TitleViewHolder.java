package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemTitleBinding;

/** A text section of the mock's page (its awards). */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    private final ItemTitleBinding binding;

    public TitleViewHolder(ItemTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CharSequence text) {
        binding.tvTitle.setText(text);
    }
}
