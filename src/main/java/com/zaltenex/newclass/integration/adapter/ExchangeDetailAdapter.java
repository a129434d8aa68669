/*
 * Shows each credit exchange record as a list row with the goods name, the time of the exchange
 * and the credits spent. Rows come from the base adapter's items. Each bind looks up the row
 * layout again from the holder's view, because the holder keeps no binding.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.velrono.data.server.integration.entity.IntegrationExchangeDetailInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import databinding.IntegrationDetailItemBinding;

/** The exchanges of credits: what was got, when, and the credits paid. */
public class ExchangeDetailAdapter extends AbstractBaseRecycleViewAdapter<IntegrationExchangeDetailInfo> {

    public ExchangeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegrationDetailItemBinding binding = IntegrationDetailItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made just to wrap
        // the inflated root.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegrationExchangeDetailInfo item = getItem(position);
        IntegrationDetailItemBinding binding = IntegrationDetailItemBinding.bind(holder.itemView);
        binding.name.setText(item.goodsName);
        // createDate is read as epoch milliseconds and shown to the minute in the device's time
        // zone.
        binding.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.createDate)));
        // A credit of 50 is shown as "-50".
        binding.credit.setText("-" + item.credit);
    }
}
