/*
 * Stand-in for part of SublimePicker's options (the library is not served): the 24-hour flag, in
 * Kotlin because Kotlin's reader of Java sources takes no `ൕ` as a name.
 */
package com.appeaser.sublimepickerlibrary.helpers

abstract class SublimeOptionsBase {
    /** 24-hour time. */
    @JvmField
    var ൕ = false
}
