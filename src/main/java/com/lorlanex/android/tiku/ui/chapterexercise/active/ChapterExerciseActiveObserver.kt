/*
 * A lifecycle observer that links an activation-check presenter to a lifecycle owner and handles
 * clicks on chapter exercises. In onCreate it stores the owner, builds the presenter, attaches
 * itself as the view, reads the second category id and registers with EventBus; onDestroy undoes
 * each of these steps. The presenter's check results switch a connectivity broadcast receiver on
 * and off: a failure registers it and a success removes it. Category-change events re-read the
 * stored id, and isActive stays false until an owner is stored and after it is destroyed.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.active

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lorlanex.android.tiku.activity.active.ActiveTikuActivityV3
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.utils.connetion.NetUtils
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import events.EventMessage
import events.EventType
import session.UserSession

class ChapterExerciseActiveObserver(
    val context: Context
) : DefaultLifecycleObserver, ChapterExerciseActiveHost, ChapterExerciseActiveContract.ChapterExerciseView,
    ActiveLoadingView {

    var presenter: ChapterExerciseActiveContract.ChapterExercisePresenter<ChapterExerciseActiveContract.ChapterExerciseView>? = null
    var lifecycleOwner: LifecycleOwner? = null
    var connectivityReceiver: ConnectivityReceiver? = null
    var secondCategoryId = 0
    private var activeCheckFailed = false

    override fun isActive(): Boolean {
        // Before onCreate stores an owner there is nothing to be active for, so the answer is
        // false.
        val owner = lifecycleOwner ?: return false
        return owner.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The owner is stored before the presenter attaches, so isActive already returns true
        // while the rest of setup runs.
        lifecycleOwner = owner
        super.onCreate(owner)
        presenter = ChapterExerciseActivePresenter(ApiFactory.getInstance().jApi)
        presenter?.onAttach(this)
        secondCategoryId = readSecondCategoryId()
        Logger.log(this, "keepon   ChapterExerciseActiveObserver ")
        // Registering a subscriber twice makes EventBus throw, so registration only happens when
        // it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** Parses the second category id from the intent id string, falling back to 0. */
    private fun readSecondCategoryId(): Int {
        return try {
            // A blank or non-numeric stored value makes toInt throw, and the catch turns that into
            // 0.
            UserSession.getInstance().getSecondCategoryId(context).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun onChapterExerciseClick(
        activity: Activity,
        belongPage: String,
        needActive: Boolean,
        galaxyCallback: BelongPageCallback?
    ) {
        // The controller supplies the decision. True opens the activation screen for belongPage.
        // False is reported to the callback, which is not called in the true case.
        ChapterExerciseActiveController.checkActiveThen(activity, needActive) { st ->
            if (st) {
                ActiveTikuActivityV3.start(activity, belongPage)
            } else {
                galaxyCallback?.onResult(false)
            }
            Logger.log(this, "onChapterExerciseClickIntercept needActive=$st secondCategoryId=$secondCategoryId")
        }
    }

    private fun refreshActivePermission() {
        // The result does not come back from this call; it arrives later through
        // onActiveCheckSuccess or onActiveCheckFailed.
        presenter?.checkChapterPracticeActive(context, UserSession.getAccount().hqToken)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger.log(this, "keepon   onResume ")
    }

    override fun onActiveCheckSuccess(activeState: Boolean) {
        Logger.log(this, "keepon   onCheckChapterPracticeNeedActiveSuccess ")
        // After a successful check the receiver is dropped, so connectivity changes are no longer
        // watched.
        activeCheckFailed = false
        unregisterNetworkReceiver()
    }

    override fun onActiveCheckFailed(throwable: Throwable) {
        Logger.log(this, "keepon   onCheckChapterPracticeNeedActiveFailed $throwable ")
        // After a failed check the receiver is kept registered, so later network changes are still
        // seen.
        activeCheckFailed = true
        registerNetworkReceiver()
    }

    override fun showLoadingView() {}

    override fun hideLoadingView() {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The presenter is detached before the receiver and EventBus are released, so no late
        // result reaches this view after destruction.
        presenter?.onDetach()
        unregisterNetworkReceiver()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy(owner)
    }

    /**
     * EventBus delivers posted EventMessage objects here by this method name while the observer is
     * registered.
     */
    fun onEvent(message: EventMessage) {
        if (message.type == EventType.ON_CHANGE_SECOND_CATEGORY_ID) {
            secondCategoryId = readSecondCategoryId()
        }
    }

    private fun registerNetworkReceiver() {
        // The null check keeps a single registration, so repeated failures do not register a
        // second receiver.
        if (connectivityReceiver == null) {
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            connectivityReceiver = ConnectivityReceiver()
            context.registerReceiver(connectivityReceiver, filter)
        }
    }

    private fun unregisterNetworkReceiver() {
        // Only a held receiver is unregistered. Unregistering one that is not registered makes
        // Android throw, and clearing the field lets a later failure register a fresh receiver.
        connectivityReceiver?.let { context.unregisterReceiver(it) }
        connectivityReceiver = null
    }

    override fun onNetworkRestored() {}

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // Every connectivity broadcast arrives here, but only a connected state is passed on
            // to onNetworkRestored.
            if (NetUtils.isNetConnected(ctx)) {
                Logger.log(this, "keepon   isNetConnected ")
                onNetworkRestored()
            }
        }
    }
}
