/*
 * Shows one assistant message by id: start puts the id in the intent, and onCreate sets the title
 * and back button, then asks the assistant API for that message with the user's token. The request
 * runs on the io scheduler and its result comes back on the main thread. There the question and
 * answer texts are filled in, or on failure or error a toast shows the message. The subscription
 * is added to the activity's compositeDisposable.
 */
package com.lorlanex.android.studycenter.assistant.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.yy.android.educommon.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import res.R
import session.UserSession

/** One assistant message in full: the question asked and the whole answer, from the server. */
class AssistantMessageDetailActivity : ModuleBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assistant_message_detail)
        findViewById<TextView>(R.id.assistant_page_title).setText(R.string.assistant_message_detail_title)
        findViewById<TextView>(R.id.assistant_page_back).setOnClickListener { finish() }
        val msgId = intent.getStringExtra(EXTRA_MSG_ID) ?: ""
        compositeDisposable.add(RepositoryHolder.getInstance().getAssistantRepository()
            .getChatMessageDetail(UserSession.getInstance().getUserToken(), msgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                val detail = res.data
                // A successful response without data also goes to the toast branch.
                if (res.isSuccessful && detail != null) {
                    findViewById<TextView>(R.id.assistant_detail_question).text = detail.question
                    findViewById<TextView>(R.id.assistant_detail_answer).text = detail.answer
                } else {
                    ToastUtil.showToast(this, res.getMessageWithoutCode())
                }
            }, { e ->
                Logger.error(this, "keepon getChatMessageDetail", e)
                ToastUtil.showToast(this, e.message)
            }))
    }

    companion object {
        private const val EXTRA_MSG_ID = "msgId"

        @JvmStatic
        fun start(context: Context, msgId: String) {
            val intent = Intent(context, AssistantMessageDetailActivity::class.java).putExtra(EXTRA_MSG_ID, msgId)
            // A non-Activity context, such as the application, has no task to join, so the new
            // activity needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
