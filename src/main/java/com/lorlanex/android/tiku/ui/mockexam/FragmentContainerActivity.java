/*
 * Hosts a single fragment in a layout that also holds a toolbar. onCreate inflates the binding,
 * runs the onBeforeSetContent hook, sets the content, runs initView, and then places the
 * subclass's fragment into the container.
 */
package com.lorlanex.android.tiku.ui.mockexam;

import databinding.FragmentContainerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;

/**
 * 一个包含有单个Fragment的基础Activity
 */
public abstract class FragmentContainerActivity extends BaseActivity {

    protected FragmentContainerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated before either hook runs, so both hooks can already use it.
        binding = FragmentContainerBinding.inflate(LayoutInflater.from(this));

        onBeforeSetContent();
        setContentView(binding.getRoot());

        initView();

        // replace, not add: a fragment restored from saved state is swapped for the new one, not doubled.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, createFragment());
        fragmentTransaction.commit();
    }

    protected void onBeforeSetContent() {

    }

    protected void initView() {

    }

    /**
     * This is called on every onCreate, including after recreation, so it should return a new
     * fragment each time.
     */
    protected abstract Fragment createFragment();

}
