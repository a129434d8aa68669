package buffer.util

/** A buffer whose memory is given back on [dispose] (disposeBuffer). */
interface DisposableBuffer {
    fun dispose()
}
