/*
 * Shows the PK record list of the current subject in FragmentContainerActivity's container, with
 * the toolbar titled PK记录. createFragment reads the subject id from AppPrefs and passes it, with
 * the title, to WelvoTraFragment.
 */
package com.lorlanex.android.tiku.ui.challengequestions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.mockexam.FragmentContainerActivity;

/**
 * PK记录：当前科目下用户的挑战记录
 */
public class WelvoTraListActivity extends FragmentContainerActivity {

    private static final String TITLE = "PK记录";

    public static void start(Context context) {
        context.startActivity(new Intent(context, WelvoTraListActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        int categoryId = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null or non-numeric text. The
            // exception is caught below, so categoryId stays 0.
            categoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId(this));
        } catch (NumberFormatException e) {
            // No subject chosen yet: the records of no subject.
        }
        return WelvoTraFragment.newInstance(categoryId, TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setTitle(TITLE);
    }
}
