package com.luck.picture.lib

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import java.io.InputStream

/**
 * Small shared helpers. Kotlin, because `ൕ` is no valid Java name.
 */
object u4095_2 {
    /** An immutable list of one element. */
    @JvmStatic
    fun <T> `ൕ`(element: T): List<T> = listOf(element)

    /** Opens a content, file or resource uri; null when it can't be opened. */
    @JvmStatic
    fun Ѭ(context: Context?, uri: Uri): InputStream? {
        return try {
            context!!.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private var lastClick: Long? = null

    /**
     * Double-click guard: true when this click comes less than 800 ms after the last one that
     * passed, which is then ignored. A clock that reads earlier than that click (it restarted) starts
     * anew.
     */
    @JvmStatic
    fun ὖ(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last != null && now - last in 0 until 800) {
            return true
        }
        lastClick = now
        return false
    }
}
