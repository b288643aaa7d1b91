package jp.garlevio.sys1.android.tv.utils

import java.util.Calendar

/**
 * Where the current time lies on the listing, whose rows start at 05:00 and run 24 hours.
 */
object TimeManager {
    /** Hours since 05:00 times the pixels per hour; a time before 05:00 counts on the day before. */
    fun toPixels(heightPerHour: Float): Float {
        val now = Calendar.getInstance()
        var hours = now[Calendar.HOUR_OF_DAY] + now[Calendar.MINUTE] / 60f - 5
        if (hours < 0) {
            hours += 24
        }
        return hours * heightPerHour
    }

    fun scaledHeight(heightPerHour: Int): Float = toPixels(heightPerHour.toFloat())
}
