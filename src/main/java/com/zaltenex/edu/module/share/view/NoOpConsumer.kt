/*
 * Consumer given to doOnSubscribe that ignores the Disposable, adding no subscribe-time action.
 */
package com.zaltenex.edu.module.share.view

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Disposable?> {
    @Throws(Exception::class)
    override fun accept(disposable: Disposable?) {
    }
}
