package com.lorlanex.android.tiku.ui.newguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;

/**
 * Asks a new user of the exam that needs it (second category 5583) for the exam year and province.
 * The first commit holds neither the form nor the call that keeps the choice: this screen only
 * shows the question, and closes with back.
 */
public class ChooseYearAndProvinceActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseYearAndProvinceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.choose_year_and_province);
        text.setPadding(32, 32, 32, 32);
        setContentView(text);
    }
}
