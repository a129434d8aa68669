/*
 * Opened for a result from the profile page, it lists the dictionary entries passed in and returns
 * the tapped entry's name with RESULT_OK. The request code chosen from the type tells the profile
 * page which field that name fills.
 */
package com.lorlanex.android.account.ui.letter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorlanex.android.account.entity.UserInfoDicItemBean;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.platform.BaseActivity;

import java.util.ArrayList;

/**
 * Picks one entry of a profile dictionary (industry "5", professional "4", position "6") and
 * hands its name back to the profile page as "extra_select_name".
 */
public class ChooseOccupationActivity extends BaseActivity {
    private static final String EXTRA_LIST = "extra_list";

    public static void start(Activity activity, String type, ArrayList<UserInfoDicItemBean> list) {
        Intent intent = new Intent(activity, ChooseOccupationActivity.class);
        intent.putExtra(EXTRA_LIST, list);
        // The profile page's REQUEST_CODE_INDUSTRY (3), REQUEST_CODE_PROFESSIONAL (4), REQUEST_CODE_POSITION (5).
        int requestCode = "5".equals(type) ? UserInfoActivity.REQUEST_CODE_INDUSTRY
                : "4".equals(type) ? UserInfoActivity.REQUEST_CODE_PROFESSIONAL : UserInfoActivity.REQUEST_CODE_POSITION;
        // Any type other than "5" or "4", null included, gets the position code, so "6" and
        // unknown types alike come back as position.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        ArrayList<UserInfoDicItemBean> list = (ArrayList<UserInfoDicItemBean>) getIntent().getSerializableExtra(EXTRA_LIST);
        ListView listView = new ListView(this);
        // Each row shows its bean's toString(), as ArrayAdapter does. A missing list becomes an
        // empty one, so there are no rows and the click listener, which reads the original list,
        // never fires.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                list == null ? new ArrayList<UserInfoDicItemBean>() : list));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_select_name", list.get(position).getDicName()));
            finish();
        });
        setContentView(listView);
    }
}
