/*
 * Holds the data for one calendar reminder: title, description, start and end times in
 * milliseconds, a lead time in minutes and a reminder flag. The fields are private, so callers
 * read them only through the getter methods.
 */
package com.lorlanex.android.tiku.ui.mockexam.detail.model

/**
 * The reminder flag is false unless the caller passes a value, and no constructor argument is
 * checked, so zero or negative times are kept as given.
 */
data class MockCalendarInfo(
    /**
     * 提醒标题
     */
    private val title: String,
    /**
     * 提醒内容
     */
    private val description: String,
    /**
     * 提醒时间
     */
    private val reminderTime: Long,
    // 提醒结束时间
    private val endTime: Long,
    // 提前时间
    private val previousMinutesval: Int,
    // 是否需要提醒
    private val remind: Boolean = false
) {
    fun getTitleValue() : String {
        return title;
    }

    fun getDescriptionText() : String {
        return description;
    }

    fun getReminderTimeMillis() : Long {
        return reminderTime;
    }

    fun getPreviousMinutesValue() : Int {
        return previousMinutesval;
    }

    fun isRemindEnabled() : Boolean {
        return remind;
    }

    fun getEndTimeMillis() : Long {
        return endTime;
    }
}
