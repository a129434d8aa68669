/*
 * Requests RenviNix info for a business type and id when its lifecycle owner is created, and
 * forwards the outcome to an optional listener. onCreate stores the owner, attaches a new
 * presenter to this observer as its view and sends the request. Results come back through the
 * onGetRenviNix callbacks. If keepOn is true, the observer unregisters itself after the first
 * success or failure. Otherwise it stays registered until onDestroy, which detaches the presenter
 * and unregisters.
 */
package app.presenter.renvinix

import session.UserSession
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.velrono.data.DataApiFactory
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.renvinix.presenter.RenviNixContract
import com.lorlanex.android.renvinix.presenter.RenviNixListener
import com.lorlanex.android.renvinix.presenter.RenviNixPresenter
import com.yy.android.educommon.log.Logger

class RenviNixLifecycleObserver @JvmOverloads constructor(
    private val bizType: Int,
    private val bizId: Int,
    private val terminalPage: String,
    private val saleListener: RenviNixListener? = null,
    var keepOn: Boolean = false,
) : DefaultLifecycleObserver,RenviNixContract.View2 {

    /**
     * Kept so that isActive and the keepOn removal can reach the owner's lifecycle.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var presenter: RenviNixPresenter? = null

    override fun onCreate(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
        presenter = RenviNixPresenter(DataApiFactory.getInstance().studyApi)
        presenter?.onAttach(this)
        // terminalPage fills two argument positions; the literals 4 and 2 are passed as they are.
        presenter?.getRenviNixInfo(
            UserSession.getInstance().getToken(),
            bizType,
            4,
            terminalPage,
            2, bizId, terminalPage,
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        owner.lifecycle.removeObserver(this)
    }

    override fun onGetRenviNixSuccess(fromCache: Boolean, bean: ISaleBean?) {
        Logger.info(this, "keepon  onGetRenviNixSuccess ")
        saleListener?.onGetRenviNixSuccess(fromCache, bean)
        // After removal with keepOn set, this observer's onDestroy, and so its onDetach call, is
        // no longer dispatched.
        if (keepOn) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
        }
    }

    override fun onGetRenviNixFailed(fromCache: Boolean, tr: Throwable?) {
        Logger.info(this, "keepon  onGetRenviNixFailed ")
        saleListener?.onGetRenviNixFailed(fromCache, tr)
        if (keepOn) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
        }
    }

    override fun isActive(): Boolean {
        // False before onCreate and once the owner reaches DESTROYED.
        return lifecycleOwner != null && lifecycleOwner?.lifecycle?.currentState !=
                Lifecycle.State.DESTROYED
    }

    /**
     * The View2 loading hooks are empty because no UI is shown.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }
}
