/*
 * Requests RenviNix data for a set of resources when its lifecycle owner is created and passes the
 * result to an optional listener. onCreate stores the owner, attaches a new presenter and calls
 * requestSale. requestSale sends the token, the business and resource fields and delayMillis to
 * getRenviNixByResource. Results return through the onGetRenviNix callbacks. If keepOn is true,
 * the observer unregisters after the first of them.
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

/**
 * desc : 微信专区支持请求的observer
 */
class RenviNixRequestObserver @JvmOverloads constructor(
    private val bizType: Int,
    private val bizId: Int,
    private val terminalPage: String,
    val resourceCount: Int,
    private val resourceIds: String,
    val resourceType: Int,
    private val saleListener: RenviNixListener? = null,
    val delayMillis: Long = 0L ,
    var keepOn: Boolean = false ) : DefaultLifecycleObserver, RenviNixContract.View2{

    /**
     * Null until onCreate, so requestSale does nothing before then.
     */
    private var presenter: RenviNixPresenter? = null

    private var lifecycleOwner: LifecycleOwner? = null

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleOwner = owner
        presenter = RenviNixPresenter(DataApiFactory.getInstance().studyApi)
        presenter?.onAttach(this)
        requestSale()
    }

    /**
     * Can be called again after onCreate to repeat the request with the same fields and the
     * current session token.
     */
    fun requestSale(){
        // delayMillis defaults to 0 and goes to the presenter as it is.
        presenter?.getRenviNixByResource(
            UserSession.getInstance().getToken() ,
                bizType,
                resourceCount,
                resourceIds,
                resourceType,
                bizId,
                terminalPage,
                delayMillis)
    }

    /**
     * Detaches before unregistering, then lets a RenviNixRequestListener release its own
     * resources; other listener types are not notified.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        owner.lifecycle.removeObserver(this)
        (saleListener as? RenviNixRequestListener)?.onDestroy()
    }

    override fun onGetRenviNixSuccess(fromCache: Boolean, bean: ISaleBean?) {
        Logger.info(this, "keepon  onGetRenviNixSuccess ")
        saleListener?.onGetRenviNixSuccess(fromCache, bean)
        // Once removed here, this observer no longer gets onDestroy, so the listener's onDestroy
        // hook is not reached through it.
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
     * The View2 loading hooks are empty because this observer shows no UI.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }



    /**
     * 根据需要处理资源销毁
     */
    interface RenviNixRequestListener: RenviNixListener {
        /**
         * Called only from the observer's onDestroy, and only when the listener implements this
         * interface.
         */
        fun onDestroy()
    }

}
