package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes;

import databinding.ItemAreaBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The area the mock is sat in; a tap asks to choose another (the area's id goes to the callback). */
public class AreaViewHolder extends RecyclerView.ViewHolder {

    private final ItemAreaBinding binding;
    private MockSysAreaRes.DataBean area;

    public AreaViewHolder(ItemAreaBinding binding, Function1<Integer, Unit> areaClickCallback) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(v -> areaClickCallback.invoke(area == null ? 0 : area.getId()));
    }

    public void bind(MockSysAreaRes.DataBean area) {
        this.area = area;
        binding.tvArea.setText("考区：" + area.getFullName());
    }
}
