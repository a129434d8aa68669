package com.lorlanex.android.tiku.common.base;

/**
 * The view side of the mock-exam calls that every BaseActivity screen can host: it takes down the
 * wait indicator when a call ends.
 */
public interface MockExamContract {
    void dismissLoading();
}
