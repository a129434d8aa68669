/*
 * Binds the user's addresses into rows and forwards each row's edit, delete, default-box and click
 * events to the listener given at construction. A row shows the name and the mobile number. It
 * also shows the address with its detail put in front when there is one, and a default box that is
 * checked when status is 1. In the select pick mode, a row click also records that row as the
 * selected position and redraws the list, so the selected state moves to it. Other modes only
 * forward the click.
 */
package com.zaltenex.newclass.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.velrono.data.server.entity.UserAddressDetailBean;

/**
 * The user's addresses: name, phone and address, the default mark, edit and delete. In select
 * mode a click picks the row.
 */
public class AddressListAdapter extends AbstractBaseRecycleViewAdapter<UserAddressDetailBean> {

    /** What the rows' controls ask for. */
    public interface AddressItemListener {
        void onDelete(UserAddressDetailBean detailBean);

        void onItemClick(UserAddressDetailBean detailBean);

        void onDefaultCheckedChanged(UserAddressDetailBean detailBean, boolean isChecked);

        void onEdit(UserAddressDetailBean detailBean);
    }

    private final AddressItemListener listener;
    /**
     * Compared with UserAddressManListActivity.MODE_SELECT on each row click; it stays 0 until
     * setPickMode is called.
     */
    private int pickMode;
    /**
     * -1 means no row is picked. It is set only by a row click in select mode.
     */
    private int selectedPosition = -1;

    public AddressListAdapter(Context context, AddressItemListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPickMode(int pickMode) {
        this.pickMode = pickMode;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /** The picked row, or -1. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(AppResources.AppResourceIds.LayoutRes.item_user_address, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserAddressDetailBean bean = getItem(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(AppResources.AppResourceIds.IdRes.name_text)).setText(bean.name);
        ((TextView) item.findViewById(AppResources.AppResourceIds.IdRes.mobile_text)).setText(bean.mobile);
        ((TextView) item.findViewById(AppResources.AppResourceIds.IdRes.address_text)).setText(
                (bean.addressDetail == null ? "" : bean.addressDetail + " ") + bean.address);
        CheckBox defaultCheck = item.findViewById(AppResources.AppResourceIds.IdRes.default_check);
        // The old listener is removed before setChecked so that binding a recycled row doesn't
        // report a default change for the bean it showed before. The listener is then set again
        // for this row's bean.
        defaultCheck.setOnCheckedChangeListener(null);
        defaultCheck.setChecked(bean.status == 1);
        defaultCheck.setOnCheckedChangeListener((button, checked) -> listener.onDefaultCheckedChanged(bean, checked));
        item.findViewById(AppResources.AppResourceIds.IdRes.edit_button).setOnClickListener(v -> listener.onEdit(bean));
        item.findViewById(AppResources.AppResourceIds.IdRes.delete_button).setOnClickListener(v -> listener.onDelete(bean));
        // Selected state follows selectedPosition. After a pick, notifyDataSetChanged rebinds
        // every row, so the previously picked row loses it.
        item.setSelected(position == selectedPosition);
        item.setOnClickListener(v -> {
            if (pickMode == UserAddressManListActivity.MODE_SELECT) {
                // The position is read at click time rather than taken from the bound position,
                // which can be out of date once the list has changed.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
            // The listener hears every row click in any mode, after the selection has been
            // updated.
            listener.onItemClick(bean);
        });
    }
}
