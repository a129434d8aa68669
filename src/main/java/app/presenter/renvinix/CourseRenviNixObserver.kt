/*
 * Binds a course-level RenviNix request to an Android lifecycle and relays its result to an
 * optional listener. onCreate stores the owner, creates a presenter, attaches this observer as its
 * view and requests data for courseId. The presenter answers through the onGetRenviNix callbacks,
 * which pass the result on unchanged, and it can check isActive to see whether the owner is still
 * alive.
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

class CourseRenviNixObserver(

    val courseId: Long,
    private val saleListener: RenviNixListener? = null,


) : DefaultLifecycleObserver, RenviNixContract.View2 {

    /**
     * Null until onCreate, so any call made before then does nothing.
     */
    private var presenter: RenviNixPresenter? = null

    private var lifecycleOwner: LifecycleOwner? = null


    override fun onCreate(owner: LifecycleOwner) {
        lifecycleOwner = owner
        presenter = RenviNixPresenter(DataApiFactory.getInstance().studyApi)
        presenter?.onAttach(this)
        requestRenviNix()

    }

    /**
     * Reads the session token on each call, so a repeat request after onCreate uses the current
     * token and the same presenter.
     */
    fun requestRenviNix() {

        presenter?.getCourseRenviNix(
            UserSession.getInstance().getToken(),
            courseId
        )

    }

    /**
     * There is no keepOn, so the observer stays registered until here; a RenviNixTimedListener
     * is then told to release its resources.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        owner.lifecycle.removeObserver(this)
        (saleListener as? RenviNixTimedListener)?.onDestroy()
    }


    override fun isActive(): Boolean {
        // False before onCreate has stored an owner, and false once the owner reaches DESTROYED.
        return lifecycleOwner != null && lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * The View2 loading hooks are left empty because this observer draws no UI.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {

    }


    override fun onGetRenviNixSuccess(fromCache: Boolean, bean: ISaleBean?) {

        Logger.info(this, "keepon  onGetRenviNixSuccess ")
        // The listener is optional; with none, the result is only logged.
        saleListener?.onGetRenviNixSuccess(fromCache, bean)

    }

    override fun onGetRenviNixFailed(fromCache: Boolean, tr: Throwable?) {
        Logger.info(this, "keepon  onGetRenviNixFailed ")
        saleListener?.onGetRenviNixFailed(fromCache, tr)
    }


    /**
     * 根据需要处理资源销毁
     */
    interface RenviNixTimedListener : RenviNixListener {
        /**
         * Called from the observer's onDestroy, and only when the listener passed in implements
         * this interface.
         */
        fun onDestroy()
    }

}
