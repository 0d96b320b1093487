/*
 * Makes choosing the entry that is already selected reach the item-selected listener. Other
 * choices reach it through the base spinner as usual, so each choice is reported once.
 */
package com.seltevan.planner.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that also reports choosing the entry that is already selected, so that choosing a
 * filter again applies it again.
 */
class CustomSelectSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    override fun setSelection(position: Int) {
        // This has to be read before super.setSelection, because after that call
        // selectedItemPosition already reports the new position.
        val same = position == selectedItemPosition
        super.setSelection(position)
        if (same) {
            // Example: picking position 2 while 2 is shown calls the listener once, with the
            // current view and id.
            onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }
}
