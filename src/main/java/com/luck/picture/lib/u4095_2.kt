package com.luck.picture.lib

import android.content.Context
import android.net.Uri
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
}
