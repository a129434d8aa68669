package reactive

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/** Subscribes for a view: results reach it only while it is active (subscribeNextOnly). */
fun <T> Observable<T>.subscribeWithView(
    compositeSubscription: CompositeDisposable, view: MvpView?,
    onNext: (T) -> Unit, onError: (Throwable) -> Unit
) = subscribeNextOnly(compositeSubscription, view, onNext, onError)
