/*
 * Opens a screen that hosts the user's mock exam list fragment and titles its toolbar.
 */
package com.lorlanex.android.tiku.ui.mockexam.mymock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorlanex.android.tiku.ui.mockexam.FragmentContainerActivity;

/**
 * 整个模考列表页
 */
public class MyMockListActivity extends FragmentContainerActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMockListActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        return MyMockListFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has inflated the binding and set the content, so the
        // toolbar already exists here.
        binding.toolbar.setTitle("我的模考");
    }
}
