/*
 * Shows the user's material packages as a text list, one name per row, and a tapped row opens that
 * package's detail by id. onCreate wires the views, then creates a presenter over the tiku API,
 * attaches this activity as its view and asks it to load the packs with the user's authorization;
 * onDestroy detaches it. The presenter answers through showUserPacks, which refills the packs list
 * and toggles the empty view, or through onError, which puts the error message in that same empty
 * view.
 */
package com.lorlanex.android.tiku.ui.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.ui.material.data.UserPackRes;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * My material packages (M2): the packages the user has claimed, as the mini program's user pack
 * request lists them.
 */
public class MaterialPackageListActivity extends BaseActivity implements UserPackContract.UserPackView {

    private MaterialPackageListPresenterImpl<UserPackContract.UserPackView> presenter;
    /**
     * The adapter reads this list directly; it is cleared and refilled in place, never replaced,
     * so both always share one instance.
     */
    private final List<UserPackRes.DataBean> packs = new ArrayList<>();
    private RecyclerView packList;
    private TextView emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MaterialPackageListActivity.class));
    }

    public static void startActivity(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_package_list);
        setTitle(R.string.material_package_title);
        emptyView = findViewById(R.id.tv_empty);
        packList = findViewById(R.id.rv_packs);
        packList.setLayoutManager(new LinearLayoutManager(this));
        packList.setAdapter(new PackAdapter());
        presenter = new MaterialPackageListPresenterImpl<>(ApiFactory.getInstance().getTikuApi());
        presenter.onAttach(this);
        presenter.loadUserPacks(UserHelper.getAuthorization());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showUserPacks(List<? extends UserPackRes.DataBean> data) {
        // A null result empties the list and shows the empty view.
        packs.clear();
        if (data != null) {
            packs.addAll(data);
        }
        packList.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(packs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable t) {
        // The list keeps whatever it showed before; only the empty view changes, carrying the
        // message.
        emptyView.setText(t.getMessage());
        emptyView.setVisibility(View.VISIBLE);
    }

    private class PackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(40, 40, 40, 40);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserPackRes.DataBean pack = packs.get(position);
            ((TextView) holder.itemView).setText(pack.name);
            // The listener is set again on each bind so that a recycled row opens the package it
            // now shows.
            holder.itemView.setOnClickListener(v -> MaterialPackageDetailActivity.start(v.getContext(), pack.id));
        }

        @Override
        public int getItemCount() {
            return packs.size();
        }
    }
}
