package record

/** A screen told when a voice recording starts (it pauses its own audio). */
interface RecordStartListener {
    fun onRecordStart()
}
