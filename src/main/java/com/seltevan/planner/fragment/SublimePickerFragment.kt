package com.seltevan.planner.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.graphics.drawable.PickerTypeNames

import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.datepicker.SublimeDatePicker
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker
import com.seltevan.planner.R

import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import picker.PickerTypes

/**
 * This dialog hosts a SublimePicker, reports the result through SelectionCallback and then
 * dismisses itself.
 */
class SublimePickerFragment : AppCompatDialogFragment() {

    private var mSublimePicker: SublimePicker? = null
    private var mCallback: SelectionCallback? = null
    private var mDateFormatter: DateFormat? = null
    private var mTimeFormatter: DateFormat? = null

    /**
     * Both outcomes dismiss the dialog. If no callback was set, the result is dropped but the
     * dialog still closes.
     */
    private val mListener = object : SublimeListenerAdapter() {
        override fun onCancelled() {
            mCallback?.onCancel()
            dismiss()
        }

        override fun onDateTimeRecurrenceSet(
            sublimeMaterialPicker: SublimePicker,
            selectedDate: SelectedDate,
            hourOfDay: Int, minute: Int,
            recurrenceOption: SublimeRecurrencePicker.RecurrenceOption,
            recurrenceRule: String?
        ) {
            // Only the selected date is forwarded. Hour, minute and recurrence are ignored.
            mCallback?.onDateSelected(selectedDate)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        mTimeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        // Times are formatted in GMT+0, so the output does not shift with the device zone.
        mTimeFormatter?.timeZone = TimeZone.getTimeZone("GMT+0")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.sublime_picker, container, false)
        val picker = root as SublimePicker
        var options: SublimeOptions? = null
        val bundle = getArguments()
        if (bundle != null) {
            // Options are read from the "SUBLIME_OPTIONS" argument. If they are missing, defaults
            // are used.
            options = bundle.getParcelable<SublimeOptions>("SUBLIME_OPTIONS")
        }
        if (mListener == null) {
            throw IllegalArgumentException("Listener cannot be null.")
        }
        if (options != null) {
            // The requested picker must be set and enabled in the display options
            val pickerToShow = options.`ག`
            // The values 0 and 4 are rejected before being mapped to an index.
            if (pickerToShow == 0 || pickerToShow == 4) {
                throw options.InvalidOptionsException("The picker set using setPickerToShow(Picker) cannot be null or Picker.INVALID.")
            }
            val pickerIndex = PickerTypes.toIndex(pickerToShow)
            // The requested picker's bit must be set in the display mask: 1 for index 0, 2 for
            // index 1, 4 for index 2. For example, mask 3 accepts indices 0 and 1, but index 2
            // throws.
            val active = when (pickerIndex) {
                0 -> (options.`䂕` and 1) == 1
                1 -> (options.`䂕` and 2) == 2
                else -> pickerIndex == 2 && (options.`䂕` and 4) == 4
            }
            if (!active) {
                throw options.InvalidOptionsException("The picker you have requested to show("
                        + PickerTypeNames.nameOf(options.`ག`)
                        + ") is not activated. Use setDisplayOptions(int) to activate it, or use an activated Picker with setPickerToShow(Picker).")
            }
        } else {
            options = SublimeOptions()
        }
        picker.`ὖ` = options
        picker.`䉓` = mListener
        // When enabled, CHANGING animates size changes of the layout. Otherwise there is no
        // transition.
        if (options.`ὖ`) {
            val transition = LayoutTransition()
            transition.enableTransitionType(LayoutTransition.CHANGING)
            picker.setLayoutTransition(transition)
        } else {
            picker.setLayoutTransition(null)
        }

        val pickerOptions = picker.`ὖ`
        val displayOptions = pickerOptions.`䂕`
        // The same three mask bits decide which picker flags are enabled.
        val dateActive = (displayOptions and 1) == 1
        picker.`ሊ` = dateActive
        picker.`ᬌ` = (displayOptions and 2) == 2
        picker.`ག` = (displayOptions and 4) == 4

        if (dateActive) {
            val datePicker: SublimeDatePicker = picker.`㷬`
            val startCalendar = Calendar.getInstance(Locale.getDefault())
            // A -1 in any field means unset. In that case today's year, month and day are written
            // back, so the options hold the date actually shown. Calendar.MONTH is zero-based, so
            // 0 is January.
            if (pickerOptions.`ਜ` != -1 && pickerOptions.`㽏` != -1 && pickerOptions.`ᕳ` != -1) {
                startCalendar.set(pickerOptions.`ਜ`, pickerOptions.`㽏`, pickerOptions.`ᕳ`)
            } else {
                pickerOptions.`ਜ` = startCalendar.get(Calendar.YEAR)
                pickerOptions.`㽏` = startCalendar.get(Calendar.MONTH)
                pickerOptions.`ᕳ` = startCalendar.get(Calendar.DAY_OF_MONTH)
            }
            val endCalendar = Calendar.getInstance(Locale.getDefault())
            if (pickerOptions.`ᜏ` != -1 && pickerOptions.`ᢿ` != -1 && pickerOptions.`ፕ` != -1) {
                endCalendar.set(pickerOptions.`ᜏ`, pickerOptions.`ᢿ`, pickerOptions.`ፕ`)
            } else {
                pickerOptions.`ᜏ` = endCalendar.get(Calendar.YEAR)
                pickerOptions.`ᢿ` = endCalendar.get(Calendar.MONTH)
                pickerOptions.`ፕ` = endCalendar.get(Calendar.DAY_OF_MONTH)
            }
            datePicker.`䂕`(SelectedDate(startCalendar, endCalendar), picker.`ὖ`.`ᬌ`, picker)

            val dateOptions = picker.`ὖ`
            val dateRange = longArrayOf(dateOptions.`я`, dateOptions.`䉓`)
            // Long.MIN_VALUE means no bound, and the setter is then skipped.
            if (dateRange[0] != Long.MIN_VALUE) {
                picker.`㷬`.setMinDate(dateRange[0])
            }
            if (dateRange[1] != Long.MIN_VALUE) {
                picker.`㷬`.setMaxDate(dateRange[1])
            }
            picker.`㷬`.setValidationCallback(picker)
            picker.`ਜ`.visibility = if (picker.`ག`) View.VISIBLE else View.GONE
        } else {
            // When the date bit is off, the view is removed and its field is cleared.
            picker.`䂕`.removeView(picker.`㷬`)
            picker.`㷬` = null
        }

        if (picker.`ᬌ`) {
            val timeOptions = picker.`ὖ`
            // If either value is -1, both are replaced with the current time. For example, at
            // 14:05 the values become 14 and 5.
            if (timeOptions.`Ѭ` == -1 || timeOptions.`㷬` == -1) {
                val now = Calendar.getInstance(Locale.getDefault())
                timeOptions.`Ѭ` = now.get(Calendar.HOUR_OF_DAY)
                timeOptions.`㷬` = now.get(Calendar.MINUTE)
            }
            val hourMinute = intArrayOf(timeOptions.`Ѭ`, timeOptions.`㷬`)
            picker.`я`.setCurrentHour(hourMinute[0])
            picker.`я`.setCurrentMinute(hourMinute[1])
            picker.`я`.setIs24HourView(picker.`ὖ`.`ൕ`)
            picker.`я`.setValidationCallback(picker)
            picker.`㽏`.visibility = if (picker.`ག`) View.VISIBLE else View.GONE
        } else {
            picker.`䂕`.removeView(picker.`я`)
            picker.`я` = null
        }

        val switcherCallback = picker.`㠊`
        if (picker.`ሊ` && picker.`ᬌ`) {
            picker.`ൕ`.`㱛`(true, switcherCallback)
        } else {
            picker.`ൕ`.`㱛`(false, switcherCallback)
        }
        // When neither date nor time is active, the shared container is removed and both fields
        // are cleared.
        if (!picker.`ሊ` && !picker.`ᬌ`) {
            picker.removeView(picker.`䂕`)
            picker.`䂕` = null
            picker.`ൕ` = null
        }

        val recurrenceOptions = picker.`ὖ`
        val recurrenceOption = recurrenceOptions.`㠮`
        // A null recurrence defaults to DOES_NOT_REPEAT, and a null rule is replaced, so neither
        // field is assigned null.
        picker.`ᜏ` = recurrenceOption ?: SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT
        picker.`ᢿ` = recurrenceOptions.`ሊ` ?: ""

        if (picker.`ག`) {
            // The recurrence start comes from the selected date when date is active. Otherwise it
            // is the current time.
            val calendar = if (picker.`ሊ`) {
                picker.`㷬`.getSelectedDate().`ਜ`()
            } else {
                Calendar.getInstance(Locale.getDefault())
            }
            picker.`ᕳ`.`㱛`(picker.`ၼ`, picker.`ᜏ`, picker.`ᢿ`, calendar.timeInMillis)
        } else {
            picker.removeView(picker.`ᕳ`)
            picker.`ᕳ` = null
        }

        picker.`ፕ` = picker.`ὖ`.`ག`
        // 4 marks no previously shown picker
        picker.`Ѭ` = 4
        picker.`㱛`()
        return picker
    }

    /**
     * This must be called before showing the dialog, or results are silently dropped.
     */
    fun setCallback(callback: SelectionCallback) {
        mCallback = callback
    }

    interface SelectionCallback {
        fun onCancel()
        fun onDateSelected(selectedDate: SelectedDate?)
    }
}
