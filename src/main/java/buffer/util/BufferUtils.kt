/*
 * Disposes a Buffer only if it is a DisposableBuffer; other buffers are left untouched.
 */
package buffer.util

import java.nio.Buffer

fun Buffer.disposeBuffer() {
    if (this is DisposableBuffer) {
        this.dispose()
    }
}
