/*
 * Pairs a presenter that saves or submits the real-name form with a view told of success or of an
 * error. Submit also takes two image paths, and either of them may be null.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.bean.DistributionApplySaveUploadBean
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** Saving and submitting the real-name application. */
interface SubmitContract {
    interface View2 : MvpView {
        fun onSubmitSuccess()

        fun onError(throwable: Throwable)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun saveRealApply(passport: String, applySaveUploadBean: DistributionApplySaveUploadBean)

        fun submitRealApply(passport: String, cardFontImgPath: String?, cardBackImgPath: String?,
                            applySaveUploadBean: DistributionApplySaveUploadBean)
    }
}
