/*
 * Parses a program's title, channel and start time out of HTML and turns the start into an
 * absolute time. The constructor takes the title from the first h1 and the channel and start from
 * the first h2, and sets today to the given time cut back to local midnight. beginTimeLong gives
 * the start in milliseconds after midnight, beginTimeFullLong adds the day base, and isCanReserve
 * compares that result with a supplied clock time.
 */
package jp.garlevio.sys1.android.tv.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

class ProgramDetail(html: String, time: Long) {
    var title: String? = null
        private set
    var channel: String? = null
        private set
    var beginTime: String? = null
        private set

    val today: Long
    /**
     * Uses the companion's single Calendar, so every instance shares and changes the same object.
     */
    private fun clean(t: Long): Long {
        val c = CALENDAR
        c.timeInMillis = t
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return c.timeInMillis
    }

    val beginTimeFullLong: Long
        get() {
            if (beginTime == null || !beginTime!!.matches("\\d\\d:\\d\\d".toRegex())) {
                // With no HH:mm start time this is 0, so isCanReserve is false for any positive now.
                return 0
            }
            var r = beginTimeLong
            // Starts before 05:00 belong to the next calendar day. For example, 01:30 is 5,400,000
            // ms, which is below 18,000,000 ms, so today plus 86,400,000 ms is added.
            r += if (r < BOUNDARY_HOUR) today + ONE_DAY_TIME else today
            return r
        }

    val beginTimeLong: Long
        get() {
            var time: Long = 0
            try {
                val tmp = beginTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // A missing start, a non-numeric part or fewer than two parts throws here, and the
                // method then returns 0.
                time = Integer.parseInt(tmp[0]) * HOUR.toLong()
                time += Integer.parseInt(tmp[1]) * MINUTE.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
            return time
        }

    init {
        today = clean(time)
        var m = PATTERN_TITLE.matcher(html)
        if (m.find()) {
            title = m.group(1).replace("<.*?>".toRegex(), "")
        }
        m = PATTERN_CHANNEL.matcher(html)
        if (m.find()) {
            // The h2 text is split on the ideographic space (U+3000). The first piece is the
            // channel, and the second holds the time range, cut at the fullwidth tilde (U+FF5E).
            val tmp = m.group(1).replace("<.*?>".toRegex(), "")
                    .split("\u3000".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (tmp.size >= 2) {
                channel = tmp[0]
                beginTime = tmp[1].split("\uff5e".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0]
                // Pads a one-digit hour such as 9:00 to 09:00, so that it passes the HH:mm check
                // in beginTimeFullLong.
                if (beginTime!!.length == 4) {
                    beginTime = "0" + beginTime
                }
            }
        }
    }

    fun isCanReserve(now: Long): Boolean {
        // A program can be reserved only while its start is more than five minutes after now.
        return beginTimeFullLong - FIVE_MINUTE > now
    }

    companion object {
        private const val TAG = "ProgramDetail"
        private const val MINUTE: Long = 1000 * 60
        val FIVE_MINUTE = MINUTE * 5
        private const val HOUR = 60 * MINUTE
        private const val BOUNDARY_HOUR = 5 * HOUR
        private const val ONE_DAY_TIME = HOUR * 24
        private val PATTERN_TITLE = Pattern.compile("<h1>(.*?)</h1>")
        private val PATTERN_CHANNEL = Pattern.compile("<h2>(.*?)</h2>")
        private val FORMAT = SimpleDateFormat("HH:mm")
        private const val HOUR_24 = (3600 * 24 * 1000).toLong()
        private val CALENDAR = Calendar.getInstance()
    }
}
