/*
 * Provides a helper that attaches one throwable as suppressed to another, skipping the case where
 * both are the same object, and an in-place XOR over a byte array with a seven-character repeating
 * key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import kotlin.internal.IMPLEMENTATIONS

object MiscUtils {

    fun addSuppressedIfDifferent(e: Throwable, exception: Throwable) {
        if (e !== exception) {
            IMPLEMENTATIONS.addSuppressed(e, exception)
        }
    }

    // XORs the bytes in place with the repeating key "biohero"
    fun xorWithKey(bs: ByteArray) {
        val length = bs.size
        var i = 0
        var i2 = 0
        while (i < length) {
            // Wraps the key index, so byte 7 uses key index 0 again.
            if (i2 >= 7) {
                i2 = 0
            }
            bs[i] = (bs[i].toInt() xor "biohero"[i2].code).toByte()
            i++
            i2++
        }
    }

}
