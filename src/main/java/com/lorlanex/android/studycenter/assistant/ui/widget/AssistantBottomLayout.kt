/*
 * A bottom bar view that asks a presenter for assistant entrance messages and shows them in a
 * horizontal list next to a floating avatar. Callers register AssistantParams, and each
 * registration sends a presenter request with the current user token. The presenter replies
 * through onEntranceLoaded, which merges the messages for each session id and then re-renders. The
 * render step uses the session id from bottomCallback's params to choose which stored result to
 * show, and shows each result only once. Clicks go to bottomOnClickListenerV2 as numeric type
 * codes, and attach and detach switch the presenter, handler and EventBus link on and off.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import session.UserSession
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.platform.AppMessage
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.AssistantEntranceResult
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantEntranceContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantPresenter2
import com.lorlanex.android.studycenter.assistant.ui.viewholder.bottom.EntranceMessageContentListPageModel
import com.lorlanex.android.studycenter.assistant.ui.viewholder.bottom.EntranceSectionAdapter
import com.lorlanex.android.studycenter.assistant.ui.widget.role.FloatAvatarImageView
import com.yy.android.educommon.log.Logger
import databinding.AssistantBottomLayoutBinding
import de.greenrobot.event.EventBus
import res.R

/**
 * 悬浮框基础按钮录
 */
class AssistantBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), AssistantEntranceContract.View2 {

    private val binding: AssistantBottomLayoutBinding
    var presenter: AssistantEntranceContract.Presenter<AssistantEntranceContract.View2>? = null
    /**
     * Set by the window attach and detach hooks; isActive returns it, and the page model's
     * callback asks isActive whether the view is live.
     */
    private var attached = false
    val pageModel: EntranceMessageContentListPageModel
    var adapter: EntranceSectionAdapter? = null
    /**
     * Keyed by session id, each holding the latest merged result for that session; the result's
     * showInBottom flag records whether it has already been rendered.
     */
    private val entranceResults = LinkedHashMap<String, AssistantEntranceResult>()
    private val paramsByProductId = LinkedHashMap<Long, AssistantParams>()
    /**
     * Used by addAssistantParams to tell whether an assistant id has already been requested.
     */
    private val paramsByAssistantId = LinkedHashMap<Long, AssistantParams>()
    private var handler: Handler? = null
    var bottomOnClickListenerV2: BottomClickListener? = null
    var bottomCallback: ParamsProvider? = null
    /**
     * Set to true the first time messages are shown in the bottom list, and never set back to
     * false here.
     */
    var hasEverShowAssistantGif = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = AssistantBottomLayoutBinding.inflate(inflater, this, true)
        // Every callback that touches the adapter checks the index against adapter.itemCount
        // first, so an out-of-range index from the model is ignored instead of reaching the
        // RecyclerView.
        pageModel = EntranceMessageContentListPageModel(getContext(), object : EntranceMessageContentListPageModel.EntranceMessageCallback {
            override fun onScrollToItem(i: Int) {
                if (adapter != null && i >= 0 && i < adapter!!.itemCount) {
                    binding.recyclerView.scrollToPosition(i)
                }
                updateRootBackground()
            }

            override fun notifyItemChanged(i: Int) {
                if (adapter != null && i >= 0 && i < adapter!!.itemCount) {
                    adapter!!.notifyItemChanged(i)
                }
            }

            // The payload is dropped, so the item gets a full rebind, the same as the one-argument
            // overload.
            override fun notifyItemChanged(i: Int, payLoad: Any) {
                if (adapter != null && i >= 0 && i < adapter!!.itemCount) {
                    adapter!!.notifyItemChanged(i)
                }
            }

            override fun onClearAll() {}

            override fun onItemInserted(i: Int) {
                if (adapter != null && i >= 0 && i < adapter!!.itemCount) {
                    adapter!!.notifyItemInserted(i)
                }
                updateRootBackground()
            }

            override fun isActive(): Boolean {
                return this@AssistantBottomLayout.isActive()
            }

            override fun onCurrentMessageFinished() {
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                updateRootBackground()
            }
        })

        binding.root.setOnClickListener { onRootClick(it) }
        binding.ivAiFloatAvatar.setOnClickListener { onAssistantClick(it) }
        binding.ivAssistant.setOnClickListener { onEntranceClick(it) }
        binding.layoutBottom.setOnClickListener { onLayoutBottomClick(it) }
        binding.recyclerView.setOnClickListener { onListClick(it) }
        // reverseLayout is true, so the first item sits at the right-hand end and later items
        // extend to the left.
        binding
            .recyclerView
            .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            )

        // adapter is declared null above and nothing assigns it before this point, so this branch
        // runs during construction; the adapter takes the page model's pairs as its data.
        if (adapter == null) {
            adapter = EntranceSectionAdapter { v -> onListItemClick(v) }
            binding
                .recyclerView
                .setAdapter(adapter)
            adapter!!.setMPairs(pageModel.pairs)
        }

        // Creates and attaches the presenter during construction, so params can be registered
        // before the view is attached to a window.
        ensurePresenter()
        applyAvatarFloat(binding.ivAiFloatAvatar, false)
    }

    /**
     * A repeated assistant id sends no new request and only re-renders; a new id is stored and
     * then loaded.
     */
    fun addAssistantParams(assistantParams: AssistantParams) {
        if (getParamsByAssistantId(assistantParams.assistantId) != null) {
            refreshBottomView()
        } else {
            paramsByAssistantId[assistantParams.assistantId] = assistantParams
            this.loadMessages(assistantParams)
        }
    }

    fun setAvatarVisible(visible: Boolean) {
        if (visible) {
            binding.ivAiFloatAvatar
                .setVisibility(VISIBLE)
        } else {
            binding.ivAiFloatAvatar
                .setVisibility(GONE)
        }
    }

    fun getBinding(): AssistantBottomLayoutBinding {
        return binding
    }

    val assistantCloseView: View
        get() = binding.ivCloseView

    val layoutBottom: ViewGroup
        get() = binding.layoutBottom

    /**
     * Merges per session: if the session already holds [a, b] and the reply brings [c], the stored
     * result holds [a, b, c]. If the reply's list is empty or null, the new result still replaces
     * the old one, and the old messages are no longer held.
     */
    override fun onEntranceLoaded(
        sessionId: String,
        productId: Long,
        assistantEntranceResult: AssistantEntranceResult
    ) {
        val oldResult = entranceResults[sessionId]
        val messageList = if (oldResult != null) oldResult.messageList else null
        if (oldResult != null && messageList != null && !messageList.isEmpty()) {
            val newResultMessageList = assistantEntranceResult.messageList
            if (newResultMessageList != null && !newResultMessageList.isEmpty()) {
                val mergeMessageList = mutableListOf<MessageContentBean>()
                if (oldResult.messageList != null) {
                    mergeMessageList.addAll(oldResult.messageList!!)
                }
                mergeMessageList.addAll(assistantEntranceResult.messageList!!)
                //赋值去
                assistantEntranceResult.messageList = mergeMessageList
                // The merged list is serialised to JSON and stored on the reply's params as
                // messageListJson; with no earlier messages, only the reply's non-empty list is
                // serialised.
                var groupKey = Gson().toJson(mergeMessageList)
                assistantEntranceResult
                    .assistantParams
                    .messageListJson = groupKey
            }
        } else {
            assistantEntranceResult.messageList?.let { messageList ->
                if (messageList.isNotEmpty()) {
                    assistantEntranceResult
                        .assistantParams
                        .messageListJson = Gson().toJson(assistantEntranceResult.messageList)
                }
            }
        }
        entranceResults[sessionId] = assistantEntranceResult
        Logger.i(
            this@AssistantBottomLayout, "keepon onGetMessageListListSuccess " +
                    "productId=" + productId + " assistantEntranceResult=" + assistantEntranceResult + " "
        )
        refreshBottomView()
    }


    /**
     * Failures are only logged, and the bottom view is left as it was.
     */
    override fun onEntranceError(s: String?, productId: Long, throwable: Throwable) {
        Logger.e(this@AssistantBottomLayout, "keepon onGetMessageListFailed ", throwable)
    }


    override fun isActive(): Boolean {
        return this.attached
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    /**
     * Reattaches the presenter each time the view is attached to a window; the isRegistered check
     * stops a second attach from registering with EventBus twice.
     */
    override fun onAttachedToWindow() {
        this.attached = true
        if (presenter != null) {
            presenter!!.onAttach(this)
        }
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onAttachedToWindow()
    }


    /**
     * Clears pending callbacks on the main-looper handler and unregisters from EventBus, so no
     * events reach a detached view.
     */
    override fun onDetachedFromWindow() {
        this.attached = false
        super.onDetachedFromWindow()
        if (presenter != null) {
            presenter!!.onDetach()
        }
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus delivers to this onEventMainThread method on the main thread; a role change resets
     * the avatar to its non-animated float.
     */
    fun onEventMainThread(msg: AppMessage) {
        Logger.i(
            this,
            "onEventMainThread: $msg"
        )
        if (msg.type == "assistant_change_role") {
            applyAvatarFloat(binding.ivAiFloatAvatar, false)
        }
    }

    /**
     * Type codes passed to the listener: 4 is a list item, 0 is the list or the bottom layout, 2
     * is the entrance icon, and 5 is the avatar.
     */
    private fun onListItemClick(v: View) {
        bottomOnClickListenerV2?.onItemClick(v, 4)
    }

    private fun onListClick(v: View) {
        bottomOnClickListenerV2?.onItemClick(v, 0)
    }

    private fun onLayoutBottomClick(v: View) {
        bottomOnClickListenerV2?.onItemClick(v, 0)
    }

    private fun onEntranceClick(v: View) {
        bottomOnClickListenerV2?.onItemClick(v, 2)
    }

    private fun onAssistantClick(v: View) {
        bottomOnClickListenerV2?.onItemClick(v, 5)
    }

    private fun onRootClick(v: View) {
        bottomOnClickListenerV2?.onRootClick(v)
    }

    /**
     * Overwrites any params already stored for the product and always sends a new request, unlike
     * addAssistantParams.
     */
    fun putParamsByProductId(productId: Long, assistantParams: AssistantParams) {
        paramsByProductId[productId] = assistantParams
        this.loadMessages(assistantParams)
    }

    /**
     * Stores the params and then requests entrance pop messages for the given scene, period and
     * group type, not a plain message load.
     */
    fun putAndGeneratePopMessages(
        productId: Long, assistantParams: AssistantParams,
        sceneName: String, periodId: Int?, nGroupType: Int?
    ) {
        paramsByProductId[productId] = assistantParams
        this.generatePopMessages(assistantParams, sceneName, periodId, nGroupType)
    }

    /**
     * ensurePresenter runs first, so the non-null assertion below holds.
     */
    private fun loadMessages(assistantParams: AssistantParams) {
        ensurePresenter()
        presenter!!.enterAssistant(UserSession.getInstance().token, assistantParams)
    }

    private fun generatePopMessages(
        assistantParams: AssistantParams, sceneName: String,
        periodId: Int?, nGroupType: Int?
    ) {
        ensurePresenter()
        presenter!!.loadEntrance(UserSession.getInstance().token, assistantParams, sceneName, periodId, nGroupType)
        Logger.i(
            this@AssistantBottomLayout,
            "keepon generateConversationAndGetPopMessageList "
        )
    }

    /**
     * Creates the presenter only when none has been assigned, so a presenter set from outside is
     * kept.
     */
    private fun ensurePresenter() {
        if (presenter == null) {
            presenter = AssistantPresenter2(RepositoryHolder.getInstance().assistantRepository, this)
            presenter!!.onAttach(this)
        }
    }

    /**
     * Only the page model is cleared; entranceResults keeps its showInBottom flags, so
     * refreshBottomView will not show an already-shown session again.
     */
    fun resetPageModel() {
        pageModel.clearAll()
    }

    fun getParamsByProductId(productId: Long): AssistantParams? {
        return paramsByProductId[productId]
    }

    fun getParamsByAssistantId(assistantId: Long): AssistantParams? {
        return paramsByAssistantId[assistantId]
    }

    /**
     * Chooses the session from bottomCallback's params, and falls back to the key "" when there is
     * no callback, no params or no sessionId. The list is shown only for a result that has not
     * been shown yet and has messages; after it is shown, showInBottom is set, so a later call for
     * the same session falls to the else branch and hides the list.
     */
    fun refreshBottomView() {
        var params: AssistantParams? = null
        if (bottomCallback != null) {
            params = bottomCallback!!.getParams()
        }
        val sessionId = if (params == null) "" else params.sessionId ?: ""
        val result = entranceResults[sessionId]
        var messageList = result?.messageList
        if (result != null && !result.showInBottom && messageList != null && !messageList!!.isEmpty()) {
            binding
                .recyclerView
                .setVisibility(VISIBLE)
            // Puts the session's messages into the page model that the adapter shares, then
            // rebinds every item.
            pageModel.loadMessages(result.messageList)
            adapter?.notifyDataSetChanged()

            result.showInBottom = true
            // The avatar starts its animated float only if it is currently visible.
            if (binding
                    .ivAiFloatAvatar
                    .getVisibility() == VISIBLE
            ) {
                applyAvatarFloat(binding.ivAiFloatAvatar, true)
            }
            hasEverShowAssistantGif = true
        } else {
            binding
                .recyclerView
                .setVisibility(GONE)
        }
        updateRootBackground()
    }

    /**
     * Called after refreshes and after insert, scroll and finish callbacks, and each call sets the
     * root to the bg_assistant_bottom drawable.
     */
    private fun updateRootBackground() {

        val size = if (adapter == null) 0 else adapter!!.itemCount
        binding.root.setBackgroundResource(R.drawable.bg_assistant_bottom)
    }

    /**
     * 把助手头像上下飞
     *
     * @param floatAvatarImageView
     */
    private fun applyAvatarFloat(floatAvatarImageView: FloatAvatarImageView, isAnima: Boolean) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // isAnima is false during construction and on a role change, and true only when messages
        // are first shown.
        floatAvatarImageView.setRoleAvatarFloat(isAnima)
    }

    /**
     * Supplies the params whose sessionId tells refreshBottomView which stored result to show.
     */
    fun interface ParamsProvider {
        fun getParams(): AssistantParams?
    }

    /**
     * onRootClick has an empty default, so an implementation only has to supply onItemClick.
     */
    interface BottomClickListener {
        fun onRootClick(v: View) {}

        fun onItemClick(v: View, type: Int)
    }

    abstract class BottomClickListenerAdapter : BottomClickListener {
        override fun onRootClick(v: View) {
        }
    }

}
