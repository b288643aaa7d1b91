/*
 * Draws the hour column beside the program grid: 24 coloured bands labelled from hour 5 round to
 * hour 4, shifted up by yOffset. Band height follows the attached ProgramLayout, so zoom carries
 * over, and it falls back to 400 when none is attached. onMeasure fixes the height to a whole day
 * and keeps the parent's measure mode.
 */
package jp.garlevio.sys1.android.tv.ui.programlist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.utils.TimelineColors

class TimelineView (context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val backgroundPaint: Paint = Paint()
    public var yOffset: Float = 0f
        set(v) {field = v; invalidate()}
    var programLayout: ProgramLayout? = null
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        for (i in 0..23) {
            val color = TimelineColors.colors[i]
            val top = i * heightPerHour - yOffset
            backgroundPaint.color = color
            canvas.drawRect(0f, top, width.toFloat(), top + heightPerHour, backgroundPaint)

            // Band i is hour i+5 wrapped past 23, so i=20 is labelled "1".
            val hour = (i + 5).let { it - if (it > 23) 24 else 0 }.toString()
            val widths = FloatArray(hour.length)
            paint.getTextWidths(hour, widths)
            // The label is centred by summing its glyph widths. Ascent is negative, so subtracting
            // half of it moves the baseline down and roughly centres the text in the band.
            val textWidth = widths.reduce { acc, fl -> acc+fl }
            canvas.drawText(hour, (width / 2f) - (textWidth / 2), top + (heightPerHour/2) - (paint.fontMetrics.ascent / 2), paint)
        }
    }

    private val textPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black)
        textSize = context.resources.getDimensionPixelSize(R.dimen.channel_name_text_size).toFloat()
        isFakeBoldText = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // The height is always 24 hours of bands, whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPerHour * 24, heightMode))
    }

    val heightPerHour: Int
        get() {
            return programLayout?.heightPerHour ?: 400
        }
    val paint: Paint
        get() = textPaint
}
