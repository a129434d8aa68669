package com.lorlanex.android.tiku.ui.exerciserecord

/** The state a record row shows: a handed-in exercise (kind 1) is done, a handed-in paper (kind 2) is handed in. */
object RecordStatusMapper {

    @JvmStatic
    fun mapStatus(kind: Int, recordType: Int): String = if (kind == 2) "已交卷" else "已完成"
}
