/*
 * Hooks that ModuleBaseActivity invokes at the end of its onCreate and after its onDestroy.
 */
package com.lorlanex.android.base.module;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

public interface ModuleLifecycle {
    void onActivityCreate(@NonNull AppCompatActivity activity);

    void onActivityDestroy(@NonNull AppCompatActivity activity);
}
