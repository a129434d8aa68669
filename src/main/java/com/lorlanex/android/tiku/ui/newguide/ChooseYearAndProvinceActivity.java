package com.lorlanex.android.tiku.ui.newguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Asks a new user of the exam for the exam year and province (E3). */
public class ChooseYearAndProvinceActivity extends Activity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseYearAndProvinceActivity.class));
    }
}
