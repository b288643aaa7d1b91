/*
 * Draws a strip of channel names, one fixed-width column per channel, shifted left by xOffset to
 * follow horizontal scrolling. Column width comes from the attached ProgramLayout, or 400 px
 * without one.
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
import jp.garlevio.sys1.android.tv.data.Channel

class ChannelNameView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val padding = context.resources.getDimensionPixelSize(R.dimen.padding_normal)
    val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black)
        textSize = context.resources.getDimensionPixelSize(R.dimen.channel_name_text_size).toFloat()
        isFakeBoldText = true
    }
    val white = ContextCompat.getColor(context, R.color.white)
    val gray = ContextCompat.getColor(context, R.color.gray)
    val backgroundPaint = Paint().apply {
        color = gray
    }

    /**
     * The list size sets the measured width, hence the relayout.
     */
    var channels = listOf<Channel>()
        set(value) {
            field = value
            requestLayout()
        }

    var programLayout: ProgramLayout? = null
    val channelWidth: Int
        get() = programLayout?.channelWidth ?: 400

    /**
     * Scrolling only moves the drawing, so a redraw is enough.
     */
    var xOffset = 0.0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        channels.forEachIndexed { index, chan ->
            val startX = channelWidth * index - xOffset
            backgroundPaint.color = if (index % 2 == 0) gray else white
            canvas.drawRect(startX, 0.0f, startX + channelWidth, height.toFloat(), backgroundPaint)
            // A null channel name throws IllegalStateException; ascent is negative, so the
            // baseline sits half an ascent below the middle.
            canvas.drawText(checkNotNull(chan.name), startX + padding,
                (height / 2) - paint.fontMetrics.ascent / 2, paint)
            // Repaints the column's right padding, hiding any name that runs into it.
            canvas.drawRect(startX + channelWidth - padding, 0.0f, startX + channelWidth,
                height.toFloat(), backgroundPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 5 channels at 400 px measure 2000 wide, keeping the parent's mode.
        super.onMeasure(MeasureSpec.makeMeasureSpec(channelWidth * channels.size,
            MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec)
    }
}
