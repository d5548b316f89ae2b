/*
 * Shows a card where the user picks the weekdays for hydration reminders, with a label built from
 * the reminder time range and a reminder count. Seven day views are bound by position to the
 * weekdays from WeekOrder.weekdaysFromToday. Clicks toggle each day in a shared mutable set and
 * restyle its view. A switch shows or hides the day row, and getWeekdays reports the set only
 * while the switch is on. setReminderTimes must run before setWeekdays or any click, because the
 * label reads the lateinit reminderTimes.
 */
package com.fenrolor.cacao.hydration.reminders.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.SwitchCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrolor.cacao.ErrorReporter
import com.fenrolor.cacao.R
import com.fenrolor.cacao.hydration.reminders.WeekOrder
import com.fenrolor.cacao.hydration.reminders.Weekday
import com.fenrolor.cacao.hydration.reminders.Weekdays
import com.jakewharton.rxbinding.view.RxView
import org.joda.time.LocalDateTime
import rx.Observable
import rx.Subscription
import java.util.Locale

class ReminderSetupCard @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : CardView(context, attrs, defStyleAttr) {

    private lateinit var subscription: Subscription
    private lateinit var reminderTimes: List<LocalDateTime>
    /**
     * Index 0 to 6 maps to first_day through seventh_day, so this list needs at least seven
     * entries.
     */
    private val orderedWeekdays: ArrayList<Weekday> = WeekOrder.weekdaysFromToday()
    /**
     * setWeekdays replaces this set as a whole, while toggleWeekday changes it in place.
     */
    private var selectedWeekdays: MutableSet<Weekday> = Weekdays.noDays.toMutableSet()

    init {
        CardView.inflate(context, R.layout.reminders_setup_card, this)

        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ReminderSetupCard, 0, 0)

        // -1 means no title was given.
        val title = a.getResourceId(R.styleable.ReminderSetupCard_reminderCardTitle, -1)
        if (title != -1) {
            setTitle(title)
        }

        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val switcher = findViewById<SwitchCompat>(R.id.switcher)
        // Turning the switch off only hides the row and keeps the selection; getWeekdays ignores
        // the selection while the switch is off.
        switcher.setOnCheckedChangeListener { _, isChecked ->
            val holder = findViewById<LinearLayout>(R.id.weekdays_holder)
            holder.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new subscription is built on every attach and released on detach. Each day view's
        // clicks are mapped to that view and the weekday at the same position.
        subscription = Observable.merge(RxView.clicks(findViewById(R.id.first_day)).map {
            Pair(findViewById<TextView>(R.id.first_day), orderedWeekdays[0])
        },
                RxView.clicks(findViewById(R.id.second_day)).map {
                    Pair(findViewById<TextView>(R.id.second_day), orderedWeekdays[1])
                },
                RxView.clicks(findViewById(R.id.third_day)).map {
                    Pair(findViewById<TextView>(R.id.third_day), orderedWeekdays[2])
                },
                RxView.clicks(findViewById(R.id.fourth_day)).map {
                    Pair(findViewById<TextView>(R.id.fourth_day), orderedWeekdays[3])
                },
                RxView.clicks(findViewById(R.id.fifth_day)).map {
                    Pair(findViewById<TextView>(R.id.fifth_day), orderedWeekdays[4])
                },
                RxView.clicks(findViewById(R.id.sixth_day)).map {
                    Pair(findViewById<TextView>(R.id.sixth_day), orderedWeekdays[5])
                },
                RxView.clicks(findViewById(R.id.seventh_day)).map {
                    Pair(findViewById<TextView>(R.id.seventh_day), orderedWeekdays[6])
                })
                .doOnNext { toggleWeekday(it.first, it.second) }
                .doOnNext { setLabel(selectedWeekdays.size * reminderTimes.size) }
                .subscribe({ Unit }, ErrorReporter::unhandledException)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription.unsubscribe()
    }

    fun setTitle(@StringRes cardTitle: Int) {
        val title = findViewById<TextView>(R.id.title)
        title.setText(cardTitle)
    }

    fun getWeekdays(): Set<Weekday> {
        val switcher = findViewById<SwitchCompat>(R.id.switcher)
        // Returns the card's own set, not a copy, so later clicks also change what the caller
        // holds.
        return if (switcher.isChecked) selectedWeekdays else emptySet()
    }

    fun setWeekdays(weekdays: Set<Weekday>) {
        // Copies the input so that toggling never changes the caller's set.
        this.selectedWeekdays = weekdays.toMutableSet()
        refreshWeekdays()
        setLabel(weekdays.size * reminderTimes.size)
    }

    fun setReminderTimes(reminderTimes: List<LocalDateTime>) {
        this.reminderTimes = reminderTimes
        // The count stays 0 until setWeekdays runs or a day is clicked. An empty list makes
        // first() in setLabel throw.
        setLabel(0)
    }

    private fun toggleWeekday(view: TextView, weekday: Weekday) {
        if (selectedWeekdays.contains(weekday)) {
            selectedWeekdays.remove(weekday)
            styleWeekdayView(view, false)
        } else {
            selectedWeekdays.add(weekday)
            styleWeekdayView(view, true)
        }
    }

    private fun refreshWeekdayView(view: TextView, weekday: Weekday) {
        if (selectedWeekdays.contains(weekday)) {
            styleWeekdayView(view, true)
        } else {
            styleWeekdayView(view, false)
        }
    }

    private fun styleWeekdayView(view: TextView, selected: Boolean) {
        if (selected) {
            view.setTextColor(ContextCompat.getColor(context, R.color.water_intake))
            view.setTypeface(null, Typeface.BOLD)
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.reminder_weekday_color_off))
            view.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun refreshWeekdays() {
        // A non-empty set turns the switch on, and the listener then shows the row. An empty set
        // leaves the switch as it was.
        if (selectedWeekdays.isNotEmpty()) {
            val switcher = findViewById<SwitchCompat>(R.id.switcher)
            switcher.isChecked = true
        }

        val days = getDayViews()
        for ((index, day) in orderedWeekdays.withIndex()) {
            val dayView = days[index]
            refreshWeekdayView(dayView, day)
            dayView.text = day.localizedVeryShortName()
        }
    }

    private fun setLabel(reminderCount: Int) {
        // The Joda pattern "ha" gives the clock hour and the half-day marker, so 9:00 becomes
        // "9AM". Only the first and last times are shown.
        val start = reminderTimes.first().toString("ha", Locale.getDefault())
        val end = reminderTimes.last().toString("ha", Locale.getDefault())
        val label = findViewById<TextView>(R.id.label)
        label.text = context.getString(R.string.custom_reminder_label, start, end, reminderCount)
    }

    private fun getDayViews(): List<TextView> {
        // The order here must match the indices of orderedWeekdays, so that refreshWeekdays labels
        // each view with the day its clicks toggle.
        return listOf(
                findViewById<TextView>(R.id.first_day),
                findViewById<TextView>(R.id.second_day),
                findViewById<TextView>(R.id.third_day),
                findViewById<TextView>(R.id.fourth_day),
                findViewById<TextView>(R.id.fifth_day),
                findViewById<TextView>(R.id.sixth_day),
                findViewById<TextView>(R.id.seventh_day)
        )
    }
}
