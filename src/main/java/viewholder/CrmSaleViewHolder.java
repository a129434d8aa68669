/*
 * Shows how many people have added the exam teacher, with an add button whose listener uses the
 * sale bound last.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean;

import databinding.ItemCrmSaleBinding;
import salecode.SaleCodeClickListener;

/** The exam teacher's code to add; a tap goes to the listener. */
public class CrmSaleViewHolder extends RecyclerView.ViewHolder {

    private final ItemCrmSaleBinding binding;
    private CrmSaleCodeBean sale;

    public CrmSaleViewHolder(ItemCrmSaleBinding binding, SaleCodeClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        binding.btnAdd.setOnClickListener(v -> {
            // With no listener, or before the first bind, a tap does nothing, so onWechatAddClick
            // always gets a sale.
            if (listener != null && sale != null) {
                listener.onWechatAddClick(v, sale);
            }
        });
    }

    public void bind(CrmSaleCodeBean sale) {
        this.sale = sale;
        // The count is joined straight into the text, so bindNum 12 shows "12人已添加老师".
        binding.tvSaleCode.setText(sale.bindNum + "人已添加老师");
        binding.btnAdd.setText("添加老师");
    }
}
