/*
 * Holds one program cell on the timetable, with its colours, its size in pixels and the
 * zero-padded HH:MM start label. It also keeps per-cell state that ProgramLayout resets on zoom: a
 * bitmap cache that is held only weakly so it can be collected, the text line lists, and the
 * highlight flag. All instances share one text paint.
 */
package jp.garlevio.sys1.android.tv.ui.programlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.data.Program

/**
 * タイムテープ上における番組枠
 */
class ProgramView (
        context: Context,
        val index: Int,
        val program: Program,
        val cellColor: Int,
        val highlightColor: Int,
        var cellWidth: Int,
        var pixelsPerMinute: Float) {

    companion object {
        val textPaint: Paint = Paint().apply {
            color = Color.BLACK
            textSize = 36.0f
            isAntiAlias = true
        }
    }
    val bounds: Rect = Rect()
    val timeLabel: String = "%02d".format(program.startHour) + ":" + "%02d".format(program.startMinute)
    val timeColor: Int = ContextCompat.getColor(context, R.color.time)
    val blackColor: Int = ContextCompat.getColor(context, R.color.black)
    val textLines = ArrayList<Int>()
    val detailLines = ArrayList<Int>()
    var cache: WeakReference<Bitmap?> = WeakReference(null)
    var highlighted = false

    val earlyOffset: Float
        get() {
            // 早朝ぶっこみ枠
            val h = program.startHour
            val m = program.startMinute
            return when {
                // Only the first program of a channel that starts before 5:00 gets this offset,
                // which is the pixel distance up to 5:00. A start at 3:30 with 10 pixels per
                // minute gives (2*60-30)*10 = 900.
                h < 5 && index == 0 -> {
                    ((5 - h) * 60 - m) * pixelsPerMinute
                }
                else -> 0f
            }
        }

    override fun toString(): String = "${program.channel}: ${program.summary}"
}
