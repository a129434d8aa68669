/*
 * Contract pairing an RxJava CompositeDisposable with attach and detach callbacks that bound its
 * lifetime.
 */
package com.zaltenex.newclass.discover.base;

/**
 * 生命周期控制的Disposable
 */
public interface DisposableLifecycle {
    io.reactivex.disposables.CompositeDisposable getDisposables();

    void onAttach();

    void onDetach();
}
