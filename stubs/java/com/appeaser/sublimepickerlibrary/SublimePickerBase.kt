/*
 * Stand-in for part of SublimePicker (the library is not served): its button bar field, in Kotlin
 * because Kotlin's reader of Java sources takes no `ൕ` as a name.
 */
package com.appeaser.sublimepickerlibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.appeaser.sublimepickerlibrary.common.ButtonLayout
import java.util.Objects

abstract class SublimePickerBase(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** The button bar; typed as Java hands it back, so that the picker's user may also clear it. */
    @JvmField
    var ൕ = Objects.requireNonNull(ButtonLayout(context))
}
