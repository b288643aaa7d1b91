package jp.garlevio.sys1.android.tv.utils

import android.graphics.Color

/**
 * Background of each hour row of the timeline, row 0 being 05:00: morning, daytime, evening and
 * night each have a light colour of their own, so the black hour stays readable.
 */
object TimelineColors {
    val colors: IntArray = IntArray(24) { row ->
        when ((row + 5) % 24) {
            in 5..10 -> Color.rgb(0xFF, 0xF8, 0xE1)
            in 11..16 -> Color.rgb(0xF1, 0xF8, 0xE9)
            in 17..22 -> Color.rgb(0xFF, 0xE0, 0xB2)
            else -> Color.rgb(0xE3, 0xE8, 0xF0)
        }
    }
}
