/*
 * Hosts a SublimePicker in a dialog and forwards the user's outcome to a SelectionCallback.
 * onCreateView reads SublimeOptions from the arguments or falls back to defaults, and checks that
 * the requested picker is enabled in displayOptions. It then configures the date, time and
 * recurrence pickers, removing each disabled one from the layout. The listener handles the
 * picker's cancel and set events, calls the callback and dismisses the dialog. For that reason
 * setCallback must be called before the dialog is shown if any result is to arrive.
 */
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

class SublimePickerFragment : AppCompatDialogFragment() {

    private var mSublimePicker: SublimePicker? = null
    private var mCallback: SelectionCallback? = null
    private var mDateFormatter: DateFormat? = null
    private var mTimeFormatter: DateFormat? = null

    /**
     * Receives the picker's events; each handler dismisses the dialog after notifying mCallback,
     * and the notification is skipped when no callback was set.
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
            // Only the selected date reaches the callback; the hour, minute, recurrence option and
            // rule are not passed on.
            mCallback?.onDateSelected(selectedDate)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        mTimeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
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
            // Options come from the SUBLIME_OPTIONS parcelable; when there are no arguments or
            // that key is absent, defaults are built below.
            options = bundle.getParcelable<SublimeOptions>("SUBLIME_OPTIONS")
        }
        if (mListener == null) {
            throw IllegalArgumentException("Listener cannot be null.")
        }
        if (options != null) {
            // The requested picker must be set and enabled in the display options
            val pickerToShow = options.pickerToShow
            // Values 0 and 4 are rejected here, so PickerTypes.toIndex never receives them.
            if (pickerToShow == 0 || pickerToShow == 4) {
                throw options.InvalidOptionsException("The picker set using setPickerToShow(Picker) cannot be null or Picker.INVALID.")
            }
            val pickerIndex = PickerTypes.toIndex(pickerToShow)
            // Each picker index needs its displayOptions bit: index 0 needs bit 1, index 1 needs
            // bit 2 and index 2 needs bit 4, and any other index is never active. For example,
            // displayOptions 3 passes for index 1, since 3 and 2 is 2, but throws for index 2,
            // since 3 and 4 is 0.
            val active = when (pickerIndex) {
                0 -> (options.displayOptions and 1) == 1
                1 -> (options.displayOptions and 2) == 2
                else -> pickerIndex == 2 && (options.displayOptions and 4) == 4
            }
            if (!active) {
                throw options.InvalidOptionsException("The picker you have requested to show("
                        + PickerTypeNames.nameOf(options.pickerToShow)
                        + ") is not activated. Use setDisplayOptions(int) to activate it, or use an activated Picker with setPickerToShow(Picker).")
            }
        } else {
            options = SublimeOptions()
        }
        picker.sublimeOptions = options
        picker.listener = mListener
        if (options.animateLayoutChanges) {
            val transition = LayoutTransition()
            transition.enableTransitionType(LayoutTransition.CHANGING)
            picker.setLayoutTransition(transition)
        } else {
            picker.setLayoutTransition(null)
        }

        val pickerOptions = picker.sublimeOptions
        val displayOptions = pickerOptions.displayOptions
        // The same bits decide which pickers are built: 1 for date, 2 for time and 4 for
        // recurrence.
        val dateActive = (displayOptions and 1) == 1
        picker.datePickerEnabled = dateActive
        picker.timePickerEnabled = (displayOptions and 2) == 2
        picker.recurrencePickerEnabled = (displayOptions and 4) == 4

        if (dateActive) {
            val datePicker: SublimeDatePicker = picker.datePicker
            val startCalendar = Calendar.getInstance(Locale.getDefault())
            // A value of -1 in any of year, month or day means unset. In that case today's date is
            // used and written back into the options, so start and end both default to today.
            // Months follow Calendar and count from 0.
            if (pickerOptions.startYear != -1 && pickerOptions.startMonth != -1 && pickerOptions.startDayOfMonth != -1) {
                startCalendar.set(pickerOptions.startYear, pickerOptions.startMonth, pickerOptions.startDayOfMonth)
            } else {
                pickerOptions.startYear = startCalendar.get(Calendar.YEAR)
                pickerOptions.startMonth = startCalendar.get(Calendar.MONTH)
                pickerOptions.startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH)
            }
            val endCalendar = Calendar.getInstance(Locale.getDefault())
            if (pickerOptions.endYear != -1 && pickerOptions.endMonth != -1 && pickerOptions.endDayOfMonth != -1) {
                endCalendar.set(pickerOptions.endYear, pickerOptions.endMonth, pickerOptions.endDayOfMonth)
            } else {
                pickerOptions.endYear = endCalendar.get(Calendar.YEAR)
                pickerOptions.endMonth = endCalendar.get(Calendar.MONTH)
                pickerOptions.endDayOfMonth = endCalendar.get(Calendar.DAY_OF_MONTH)
            }
            datePicker.init(SelectedDate(startCalendar, endCalendar), picker.sublimeOptions.canPickDateRange, picker)

            val dateOptions = picker.sublimeOptions
            val dateRange = longArrayOf(dateOptions.minDate, dateOptions.maxDate)
            // Long.MIN_VALUE marks an unset bound, so the min and max dates are applied only when
            // given.
            if (dateRange[0] != Long.MIN_VALUE) {
                picker.datePicker.setMinDate(dateRange[0])
            }
            if (dateRange[1] != Long.MIN_VALUE) {
                picker.datePicker.setMaxDate(dateRange[1])
            }
            picker.datePicker.setValidationCallback(picker)
            // The repeat button beside the date appears only when recurrence is enabled.
            picker.dateRepeatButton.visibility = if (picker.recurrencePickerEnabled) View.VISIBLE else View.GONE
        } else {
            // A disabled date picker is taken out of the layout and its reference is nulled, so
            // later code checks datePickerEnabled before touching it.
            picker.mainContentHolder.removeView(picker.datePicker)
            picker.datePicker = null
        }

        if (picker.timePickerEnabled) {
            val timeOptions = picker.sublimeOptions
            // If either the hour or the minute is -1, both are replaced with the current time and
            // stored back into the options.
            if (timeOptions.hourOfDay == -1 || timeOptions.minute == -1) {
                val now = Calendar.getInstance(Locale.getDefault())
                timeOptions.hourOfDay = now.get(Calendar.HOUR_OF_DAY)
                timeOptions.minute = now.get(Calendar.MINUTE)
            }
            val hourMinute = intArrayOf(timeOptions.hourOfDay, timeOptions.minute)
            picker.timePicker.setCurrentHour(hourMinute[0])
            picker.timePicker.setCurrentMinute(hourMinute[1])
            picker.timePicker.setIs24HourView(picker.sublimeOptions.is24HourView)
            picker.timePicker.setValidationCallback(picker)
            picker.timeRepeatButton.visibility = if (picker.recurrencePickerEnabled) View.VISIBLE else View.GONE
        } else {
            picker.mainContentHolder.removeView(picker.timePicker)
            picker.timePicker = null
        }

        val switcherCallback = picker.buttonLayoutCallback
        if (picker.datePickerEnabled && picker.timePickerEnabled) {
            picker.buttonLayout.applyOptions(true, switcherCallback)
        } else {
            picker.buttonLayout.applyOptions(false, switcherCallback)
        }
        // With neither date nor time enabled, the whole main content area and its button layout
        // are dropped, leaving only the recurrence picker if that is enabled.
        if (!picker.datePickerEnabled && !picker.timePickerEnabled) {
            picker.removeView(picker.mainContentHolder)
            picker.mainContentHolder = null
            picker.buttonLayout = null
        }

        val recurrenceOptions = picker.sublimeOptions
        val recurrenceOption = recurrenceOptions.recurrenceOption
        // Missing recurrence settings fall back to DOES_NOT_REPEAT and an empty rule.
        picker.currentRecurrenceOption = recurrenceOption ?: SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT
        picker.recurrenceRule = recurrenceOptions.recurrenceRule ?: ""

        if (picker.recurrencePickerEnabled) {
            // The recurrence picker is seeded with the chosen start date when a date picker
            // exists, and otherwise with the current time.
            val calendar = if (picker.datePickerEnabled) {
                picker.datePicker.getSelectedDate().startDate
            } else {
                Calendar.getInstance(Locale.getDefault())
            }
            picker.recurrencePicker.initializeData(picker.repeatOptionSetListener, picker.currentRecurrenceOption, picker.recurrenceRule, calendar.timeInMillis)
        } else {
            picker.removeView(picker.recurrencePicker)
            picker.recurrencePicker = null
        }

        // The requested picker becomes current before updateDisplay draws the initial state.
        picker.currentPicker = picker.sublimeOptions.pickerToShow
        // 4 marks no previously shown picker
        picker.hiddenPicker = 4
        picker.updateDisplay()
        return picker
    }

    /**
     * Must be called before a selection or cancel happens; otherwise the dialog closes without
     * reporting anything.
     */
    fun setCallback(callback: SelectionCallback) {
        mCallback = callback
    }

    /**
     * onCancel follows a cancel in the picker and onDateSelected follows a confirmed choice, and
     * the dialog is dismissed right after either one.
     */
    interface SelectionCallback {
        fun onCancel()
        fun onDateSelected(selectedDate: SelectedDate?)
    }
}
