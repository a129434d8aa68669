package com.zaltenex.newclass.base;

import com.lorlanex.android.base.module.ModuleBaseActivity;

/** The course screens' base: the module base activity with its disposables and status bar. */
public abstract class AppBaseActivity extends ModuleBaseActivity {
}
