package callback

import model.ShareErrorInfo

/** The result of sharing a note. */
interface ShareCallback {
    fun onSuccess(msg: String?)

    fun onError(error: ShareErrorInfo)
}
