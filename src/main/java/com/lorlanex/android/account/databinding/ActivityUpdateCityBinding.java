/*
 * Inflates the city-update layout without a parent. It looks up the city input, confirm button,
 * select-city container and city list once, in the constructor, so the screen uses them as fields.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Holds the views of R.layout.activity_update_city.
 */
public final class ActivityUpdateCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCity;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final LinearLayout llSelectCity;

    @NonNull
    public final RecyclerView rvCity;

    private ActivityUpdateCityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.etCity = rootView.findViewById(R.id.et_city);
        this.btnSure = rootView.findViewById(R.id.btn_sure);
        this.llSelectCity = rootView.findViewById(R.id.ll_select_city);
        this.rvCity = rootView.findViewById(R.id.rv_city);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateCityBinding inflate(@NonNull LayoutInflater inflater) {
        // The root must be a LinearLayout or this cast throws. An id absent from the layout leaves
        // its field null although it is marked @NonNull.
        return new ActivityUpdateCityBinding((LinearLayout) inflater.inflate(R.layout.activity_update_city, null, false));
    }
}
