/*
 * Runs one daily credit task for a lifecycle owner. On create it builds a presenter on the credit
 * API, attaches itself as the view and requests the task. On destroy it detaches the presenter and
 * unregisters itself. The result comes back through showCreditGained, which hands it to
 * fallbackCallback when one is given; otherwise it shows a toast, records a stat and posts a
 * credit refresh event. isActive lets the presenter check that the owner still lives.
 */
package app.lifecycle

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.velrono.data.server.integration.IntegrationServiceFactory
import com.lorlanex.android.platform.utils.ToastUtils2
import de.greenrobot.event.EventBus
import events.EventMessage
import events.EventType
import stat.DailyTaskStat

class PresenterLifecycleObserver @JvmOverloads constructor(
    private val sourceName: String?,
    private val requestId: Int,
    private val actionUrl: String?,
    private val showToast: Boolean = true,
    private val fallbackCallback: CreditTaskContract.CreditTaskView? = null
) : DefaultLifecycleObserver, CreditTaskContract.CreditTaskView {

    private var presenter: CreditTaskContract.CreditTaskPresenter<CreditTaskContract.CreditTaskView>? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Kept so showCreditGained can find a Context and isActive can read the owner's state.
        lifecycleOwner = owner
        presenter = CreditTaskPresenterImpl<CreditTaskContract.CreditTaskView>(
            IntegrationServiceFactory.getInstance().getCreditApi()
        ).also { p ->
            p.onAttach(this)
            p.loadDailyTask(sourceName, actionUrl, requestId)
        }
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        // Unregistering drops the lifecycle's reference to this observer once the owner is gone.
        owner.lifecycle.removeObserver(this)
    }

    override fun showCreditGained(message: String?, credit: Int, taskType: Int) {
        // With a fallback, the toast, the stat and the refresh event are all skipped.
        fallbackCallback?.let {
            it.showCreditGained(message, credit, taskType)
            return
        }

        if (showToast && !TextUtils.isEmpty(message)) {
            // Only activities and fragments supply a Context; a fragment that is not attached
            // gives null, so nothing is shown or tracked.
            val ctx: Context? = when (val owner = lifecycleOwner) {
                is AppCompatActivity -> owner
                is Fragment -> owner.context
                else -> null
            }
            if (ctx != null) {
                ToastUtils2.showCreditToast(ctx, message, credit)
                DailyTaskStat.trackTaskReward(ctx, TaskTypes.getTaskGroup(taskType), TaskTypes.getTaskName(taskType), credit)
            }
        }
        // Posted even when showToast is false or the message is empty, as long as no fallback took
        // the result.
        EventBus.getDefault().post(EventMessage(EventType.ON_REFRESH_USER_CREDIT))
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showLoadingView() {}

    override fun hideLoadingView() {}

    override fun isActive(): Boolean {
        val owner = lifecycleOwner
        // False before onCreate has run and after the owner is destroyed.
        return owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED
    }
}
