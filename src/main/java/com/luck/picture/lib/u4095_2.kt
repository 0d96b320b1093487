package com.luck.picture.lib

/**
 * Small shared helpers. Kotlin, because `ൕ` is no valid Java name.
 */
object u4095_2 {
    /** An immutable list of one element. */
    @JvmStatic
    fun <T> `ൕ`(element: T): List<T> = listOf(element)
}
