/*
 * Holds the counters, id lists and item collections that a report subclass fills in its
 * constructor, and turns the counters into a ReportArc for display.
 */
package com.lorlanex.android.tiku.dataconverter.report

import androidx.core.util.Pair
import com.lorlanex.android.tiku.model.view.ReportArc
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.utils.LogUtils

open class ReportBase constructor() {

    /**
     * The counters are plain JVM fields; the subclasses set unFinish to total - correct - wrong,
     * so the three parts sum to total.
     */
    @JvmField
    protected var total: Int = 0
    @JvmField
    protected var correct: Int = 0
    @JvmField
    protected var wrong: Int = 0
    @JvmField
    protected var score: Float = 0.toFloat()
    @JvmField
    protected var unFinish: Int = 0
    /**
     * Ids of questions found answered; doneCount is its size.
     */
    var doneIds: MutableList<Long> = mutableListOf()

    var wrongIds: MutableList<Long> = mutableListOf()

    val doneCount: Int
        get() = doneIds.size

    /**
     * Only the getter is synchronized; changes made through the returned list are not.
     */
    @get:Synchronized
    var items: MutableList<ReportQuestionItem> = mutableListOf()

    var itemMap: MutableMap<Long, ReportQuestionItem> = mutableMapOf()

    // 可变化
    @JvmField
    protected var questionIds: String = ""

    /**
     * Each pair holds a group label and that group's items.
     */
    val groups: MutableList<Pair<String, List<*>>> = mutableListOf()

    /**
     * Copies the counters into a new ReportArc and logs them; it only reads state, so it can be
     * called repeatedly after construction.
     */
    fun buildArc(): ReportArc {
        val arc = ReportArc()
        arc.setTotal(this.total)
        arc.setCorrect(this.correct)
        arc.setUnFinish(this.unFinish)
        arc.setWrong(this.wrong)
        arc.setScore(this.score)
        LogUtils.d(
            this@ReportBase,
            "keepon total=" + this.total + ", right=" + this.correct + ", wrong=" + arc.wrong + " mDoneTotal=" + this.doneIds.size + " , mUnAnswer=" + this.unFinish
        )
        return arc
    }

}
