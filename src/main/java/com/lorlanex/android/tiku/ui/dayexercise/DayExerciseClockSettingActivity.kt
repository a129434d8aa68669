/*
 * Lets the user turn a daily practice reminder on or off, pick its time and pick a question count.
 * Preferences are kept in AppPrefs and the reminders are entries in the device calendar. The
 * switch listener saves the flag and calls handleClockToggle, which either rebuilds a week of
 * calendar events through resetCalendarEvents, asks for calendar permission behind a
 * MessageDialog, or deletes the events. The stored "hour:minute" string is read by both
 * buildClockCalendar and formatClockTime, so the time picker saves it before the label and the
 * events are refreshed. refreshSwitchState derives the switch from the preference plus the
 * permission, and runs on resume and after permission is refused.
 */
package com.lorlanex.android.tiku.ui.dayexercise

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.core.app.ActivityCompat
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.permission.PermissionChecker
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import com.lorlanex.android.platform.utils.permission.PermissionUtils
import com.lorlanex.android.platform.widgets.MessageDialog
import com.lorlanex.android.platform.widgets.QuestionCountDialog
import com.lorlanex.android.platform.widgets.TimePickerDialog
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BasePermissionActivity
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockCalendarInfo
import com.yy.android.educommon.log.Logger
import databinding.QuestionFactory
import de.greenrobot.event.EventBus
import events.AnnounceReadEvent
import java.util.Calendar

class DayExerciseClockSettingActivity : BasePermissionActivity() {

    /**
     * View binding for the layout. It is assigned in onCreate, so refreshSwitchState must not run
     * before that.
     */
    lateinit var binding: QuestionFactory
    /**
     * Created on the first tap on llQuestionCount and reused afterwards, so its listener is
     * attached only once.
     */
    var timePickerDialog: TimePickerDialog? = null
    /**
     * Created on the first tap on rlClockTimeCount and reused afterwards, so its listener is
     * attached only once.
     */
    var questionCountDialog: QuestionCountDialog? = null

    companion object {
        private const val DEFAULT_HOUR = 20
        private const val DEFAULT_MINUTE = 0
        /**
         * Shared by the addEvent and deleteCalendarEvent calls. Both sides must use the same title
         * for a reset to remove earlier entries.
         */
        private const val calendarTitle = "每日一练打卡"

        /**
         * 是否开启每日一练定时提醒
         */
        @JvmStatic
        fun isClockEnabled(context: Context): Boolean {
            var enabled = AppPrefs.getInstance().isDayExerciseClockRemind
            if (!enabled) {
                // 有已保存的打卡ID时视为已开启，并清空这些ID
                val clockOpenIds = AppPrefs.getInstance().getClockOpenIds(context)
                // Because the IDs are cleared here, this fallback answers true only on the first
                // call after they were saved. The preference flag itself is not updated.
                if (clockOpenIds != null && clockOpenIds.size > 0) {
                    AppPrefs.getInstance().saveClockOpenIds(context, ArrayList())
                    enabled = true
                }
            }
            // A stored flag or saved IDs still count as off when calendar permission is missing,
            // so the switch shows unchecked until permission is granted.
            return enabled && PermissionChecker.hasCalendarPermission(context)
        }

        /**
         * 重置打卡日历事件
         */
        @JvmStatic
        fun resetCalendarEvents(context: Context) {
            try {
                // Earlier events with this title are removed first so that repeated resets do not
                // stack duplicate reminders. A failure here is only logged, and adding continues.
                PermissionUtils.deleteCalendarEvent(context, calendarTitle)
            } catch (e: IllegalArgumentException) {
                Logger.e(this, "resetCalendarEvent error:", e)
            }
            val clockTime = buildClockCalendar()
            val startFixTime = clockTime.timeInMillis
            // 添加之后7天的提醒，今天的打卡时间已过则从明天开始
            for (i in 0 until 7) {
                // Example: with 20:00 stored and a current time of 21:30, startFixTime is today at
                // 20:00, which has passed. So i=0 gives tomorrow at 20:00 and i=6 gives seven days
                // from today. At 19:00 the range starts today instead.
                var time = startFixTime + i * AlarmManager.INTERVAL_DAY
                if (System.currentTimeMillis() > startFixTime)
                    time += AlarmManager.INTERVAL_DAY
                // Each event ends INTERVAL_HOUR / 60 after it starts, which is one minute later.
                val calendarInfo = MockCalendarInfo(
                    calendarTitle,
                    "快来快题库打卡练习吧",
                    time,
                    time + AlarmManager.INTERVAL_HOUR / 60,
                    10,
                    true
                )
                try {
                    PermissionUtils.addEvent(
                        context,
                        calendarInfo.getTitleValue(),
                        calendarInfo.getDescriptionText(),
                        calendarInfo.getReminderTimeMillis(),
                        calendarInfo.getEndTimeMillis(),
                        calendarInfo.isRemindEnabled(),
                        calendarInfo.getPreviousMinutesValue()
                    )
                } catch (e: IllegalArgumentException) {
                    // A failed add skips only that day, and the remaining days are still tried.
                    Logger.e(this, "resetCalendarEvent error:", e)
                }
            }
        }

        /**
         * 打开打卡设置页面
         */
        @JvmStatic
        fun launchActivity(context: Context) {
            val intent = Intent(context, DayExerciseClockSettingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        private fun buildClockCalendar(): Calendar {
            var hour = DEFAULT_HOUR
            var minute = DEFAULT_MINUTE
            val timeString = AppPrefs.getInstance().dayExerciseClockRemindTime
            if (!TextUtils.isEmpty(timeString)) {
                // Only a value with exactly one colon replaces the defaults. Anything else, such
                // as "20" or "20:00:00", keeps 20:00. Each part goes through toInt, which throws
                // NumberFormatException on a non-numeric part.
                val timeArray = timeString!!.split(":").toTypedArray()
                if (timeArray.size == 2) {
                    hour = timeArray[0].toInt()
                    minute = timeArray[1].toInt()
                }
            }

            // Calendar.getInstance starts from the current date and time, so the result is today
            // at the stored hour and minute with seconds set to zero.
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
            }
        }

        private fun formatClockTime(): String {
            var hour = DEFAULT_HOUR
            var minute = DEFAULT_MINUTE
            val timeString = AppPrefs.getInstance().dayExerciseClockRemindTime
            if (!TextUtils.isEmpty(timeString)) {
                val timeArray = timeString!!.split(":").toTypedArray()
                if (timeArray.size == 2) {
                    hour = timeArray[0].toInt()
                    minute = timeArray[1].toInt()
                }
            }
            // Only the minute is padded: hour 8 and minute 5 give "8:05", and the defaults give
            // "20:00". The time picker is preset from this text.
            val minuteText = String.format("%02d", minute)
            return "$hour:$minuteText"
        }
    }

    private fun handleClockToggle(isOpen: Boolean, ctx: Context?) {
        // With a null context nothing is done, not even a switch refresh.
        val context = ctx ?: return
        val cal = PermissionChecker.hasCalendarPermission(context)
        if (isOpen) {
            if (cal) {
                resetCalendarEvents(context)
            } else {
                // The cast requires the switch's context to be an Activity, and the confirm
                // listener below further casts it to BasePermissionActivity.
                val activity = context as Activity
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.WRITE_CALENDAR
                )
                // A user who was denied before, and for whom no rationale is offered, only gets a
                // toast pointing to settings instead of the dialog. The switch stays checked until
                // the next onResume refresh.
                if (!cal && !shouldShowRationale && AppPrefs.getInstance().isLiveCalendarPermissionDenied) {
                    ToastUtils2.showToast(context, "请先到设置里打开日历权限")
                    return
                }
                // Tells the dismiss listener whether the dialog closed through the confirm button.
                // In that case the permission callback decides the switch state.
                var isCloseByClickOk = false
                val dialog = MessageDialog(context).setTitleText("日历提醒")
                    .setMessageText(activity.resources.getString(R.string.mars_calendar_open_permission_remind))
                    .setConfirmText("好的")
                        .setConfirmListener {
                            isCloseByClickOk = true
                            (context as BasePermissionActivity).addCalendarByCheckPermission(
                                object : PermissionDelegate.PermissionCallback {
                                    override fun onGrant() {
                                        resetCalendarEvents(context)
                                    }

                                    override fun onDenied(always: Boolean?): Boolean {
                                        AppPrefs.getInstance()
                                            .isLiveCalendarPermissionDenied = true
                                        // isClockEnabled now returns false for lack of permission,
                                        // so the switch is unchecked. That change fires the
                                        // checked listener again, which stores false and takes the
                                        // off branch, where nothing is deleted without permission.
                                        refreshSwitchState()
                                        return false
                                    }
                                }
                            )
                        }
                // Closing the dialog any other way leaves permission missing, so the refresh
                // unchecks the switch in the same way.
                dialog.setOnDismissListener { di: DialogInterface? ->
                    if (!isCloseByClickOk) {
                        refreshSwitchState()
                    }
                }
                dialog.show()
            }
        } else {
            // Without calendar permission no deletion is attempted, and only the saved switch flag
            // changes.
            if (cal) {
                try {
                    PermissionUtils.deleteCalendarEvent(context, calendarTitle)
                } catch (e: IllegalArgumentException) {
                    Logger.e(this, "handleAddCalendarEvent error: ", e)
                }
            }
        }
    }

    private fun refreshSwitchState() {
        binding.swClockSetting.isChecked = isClockEnabled(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuestionFactory.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
        // The flag is stored before handleClockToggle runs, so a later refreshSwitchState reads
        // the new value. Programmatic isChecked changes that alter the state also pass through
        // here.
        binding.swClockSetting.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
            AppPrefs.getInstance().setDayExerciseClockRemindSwitch(isChecked)
            handleClockToggle(isChecked, v.context)
        }
        binding.tvClockTime.text = formatClockTime()
        binding.llQuestionCount.setOnClickListener {
            if (timePickerDialog == null) {
                timePickerDialog = TimePickerDialog(this).also {
                    it.setOnTimeSetListener { hour, minute ->
                        AppPrefs.getInstance().setDayExerciseClockRemindTime(hour, minute)
                        binding.tvClockTime.text = formatClockTime()
                        // Running the toggle again with the current switch state rebuilds the week
                        // of events at the new time when the switch is on, or deletes the events
                        // when it is off.
                        handleClockToggle(binding.swClockSetting.isChecked, this)
                    }
                }
            }
            // The dialog is preset from the label each time it opens, so it starts at the stored
            // time.
            timePickerDialog?.setTime(binding.tvClockTime.text.toString())
            timePickerDialog?.show()
        }
        val questionCount = AppPrefs.getInstance().dayExerciseCount
        binding.tvQuestionCount.text = questionCount.toString()
        binding.rlClockTimeCount.setOnClickListener {
            if (questionCountDialog == null) {
                questionCountDialog = QuestionCountDialog(this).also {
                    it.setOnQuestionCountSetListener { value ->
                        AppPrefs.getInstance().setDayExerciseCount(value)
                        binding.tvQuestionCount.text = value.toString()
                        // Subscribers on the default EventBus are told the count changed, while
                        // this screen only updates its own label.
                        EventBus.getDefault().post(
                            AnnounceReadEvent(
                                AnnounceReadEvent.EventType.ON_DAY_EXERCISE_QUESTION_COUNT_CHANGED,
                            )
                        )
                    }
                }
            }
            // The count dialog is preset from the label, which holds the stored count or the last
            // value chosen.
            questionCountDialog?.setQuestionCount(binding.tvQuestionCount.text.toString())
            questionCountDialog?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reading the state again on every resume picks up permission changes the user made in
        // system settings after the toast.
        refreshSwitchState()
    }
}
