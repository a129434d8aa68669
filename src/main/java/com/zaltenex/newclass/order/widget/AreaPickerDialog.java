/*
 * Lists provinces in a left column and the picked province's cities in a right one, built in code
 * as two equal-width ListViews. The caller sets the start position and the listener, then calls
 * initData, which fills the provinces and opens the start province's cities. Tapping a city
 * reports the province and city with the city's children, then closes the dialog.
 */
package com.zaltenex.newclass.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Picks the registration area of a proxy exam registration: a province (the areas) beside its
 * cities (the area's children); picking a city hands both on with the city's own choices (the exam
 * dates) and closes the dialog.
 */
public class AreaPickerDialog extends Dialog {

    public interface OnAreaSelectedListener {
        void onAreaSelected(String province, int areaId, String city, int subAreaId, List<ApplyDataBean> children);
    }

    private final List<ApplyDataBean> areas;
    /**
     * Keyed by a province's id; each value is that province's cities.
     */
    private final LinkedHashMap<Integer, List<ApplyDataBean>> childMap;
    private final ListView provinceList;
    private final ListView cityList;
    private int selectedIndex;
    private int selectedSubIndex;
    private OnAreaSelectedListener listener;

    public AreaPickerDialog(Context context, List<ApplyDataBean> areas, LinkedHashMap<Integer, List<ApplyDataBean>> childMap) {
        super(context);
        // Null lists become empty ones, so initData and showCities can iterate without null
        // checks.
        this.areas = areas != null ? areas : new ArrayList<>();
        this.childMap = childMap != null ? childMap : new LinkedHashMap<>();
        LinearLayout root = new LinearLayout(context);
        provinceList = new ListView(context);
        cityList = new ListView(context);
        root.addView(provinceList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(cityList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setContentView(root);
    }

    /**
     * Takes effect only if called before initData, which reads it to pick the first province and
     * city shown.
     */
    public void setSelectedPosition(int index, int subIndex) {
        selectedIndex = index;
        selectedSubIndex = subIndex;
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public void initData() {
        provinceList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names(areas)));
        provinceList.setOnItemClickListener((parent, view, position, id) -> showCities(position));
        // With no areas, index 0 is not below size 0, so no city list is filled; an index past the
        // end is skipped the same way.
        if (selectedIndex < areas.size()) {
            showCities(selectedIndex);
        }
    }

    private void showCities(int index) {
        selectedIndex = index;
        ApplyDataBean province = areas.get(index);
        List<ApplyDataBean> cities = childMap.get(province.id);
        // A province with no entry in childMap shows an empty city list.
        List<ApplyDataBean> shown = cities != null ? cities : new ArrayList<>();
        cityList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names(shown)));
        // Clamps the preselected city into the list: 5 with three cities selects index 2, and with
        // no cities min(5, max(0, -1)) gives 0.
        cityList.setSelection(Math.min(selectedSubIndex, Math.max(0, shown.size() - 1)));
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            ApplyDataBean city = shown.get(position);
            // Remembered for the next showCities call, which clamps it to that province's list.
            selectedSubIndex = position;
            if (listener != null) {
                listener.onAreaSelected(province.getName(), province.id, city.getName(), city.id, city.child);
            }
            dismiss();
        });
    }

    private static List<String> names(List<ApplyDataBean> list) {
        List<String> names = new ArrayList<>();
        for (ApplyDataBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }
}
