package jp.garlevio.sys1.android.tv.ui.programlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import java.lang.ref.WeakReference
import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.data.Channel
import jp.garlevio.sys1.android.tv.utils.TimeManager

/**
 * A view which renders all the programs in one channel.
 */
class ChannelView(
        context: Context,
        val programLayout: ProgramLayout,
        var channelWidth: Int,
        var heightPerHour: Int,
        private val backgroundColor: Int,
        private val highlightColor: Int,
        channel: Channel) : View(context) {

    val timelineWidth: Int = context.resources.getDimensionPixelSize(R.dimen.timeline_width)

    internal var programViews: MutableList<ProgramView> = ArrayList()

    internal var paint: Paint

    internal var heightPerMinutes: Float = 0.toFloat()

    init {
        paint = Paint()
        // For example, 120 px per hour gives 2 px per minute.
        heightPerMinutes = heightPerHour.toFloat() / 60f
        paint.color = Color.BLACK
        paint.strokeWidth = 1f
        paint.strokeCap = Paint.Cap.SQUARE
        paint.isAntiAlias = true

        for ((i, program) in channel.programs.withIndex()) {
            val programView = ProgramView(context, i, program, backgroundColor,
                    highlightColor, channelWidth, heightPerMinutes)
            programViews.add(programView)
        }
    }

    fun setMove(move: Boolean) {
    }

    /**
     * Finds [ProgramView] of a program on the given position.
     * @param tempX the X of the position of a program
     * @param tempY the Y of the position of a program
     * @return found ProgramView. null if there is no program in the position.
     */
    fun findProgramAt(tempX: Int, tempY: Int): ProgramView? {
        // x is this view's left edge, so tempX must be in the parent's coordinates.
        if (tempX < x || tempX > x + channelWidth) {
            return null
        }

        var y = 0
        for (programView in programViews) {
            // Heights are added up from the top of this view, and the first program whose bottom
            // passes tempY is returned. For example, with 2 px per minute, spans of 30 and 60 and
            // no earlyOffset, tempY 100 falls in the second program, whose bottom is 180.
            y += (heightPerMinutes * programView.program.span - programView.earlyOffset).toInt()
            if (y > tempY) {
                return programView
            }
        }
        return null
    }

    public override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.drawColor(backgroundColor)
        for ((i, programView) in programViews.withIndex()) {
            // Only draw the contents of programs which are visible.
            val program = programView.program
            val layoutHeight = programLayout.height
            val heightPerHour = this.heightPerHour
            val pixelsPerMinute = heightPerMinutes
            val scrollOffsetY = programLayout.scrollOffsetY

            // Is the TOP EDGE of program inside visible region?
            // Is the BOTTOM EDGE of program inside visible region?
            // If both of them are NO, only draw the background of the program.
            var programBottom: Float
            // Hours before 5 belong to the end of the same broadcast day, except for the first
            // program. For example, startHour 2 at i > 0 gives row 21, and startHour 7 gives row
            // 2, both times heightPerHour.
            var programTop = ((if (program.startHour < 5 && i > 0) program.startHour + 19 else program.startHour - 5) * heightPerHour).toFloat()
            programTop += program.startMinute * pixelsPerMinute
            programBottom = programTop + program.span * pixelsPerMinute
            // A program counts as visible when any part of it lies from scrollOffsetY to
            // scrollOffsetY + layoutHeight, also when it covers all of them. Otherwise only the
            // plain cell color is painted.
            if (!(programBottom > scrollOffsetY.toFloat() && programTop < scrollOffsetY + layoutHeight)) {
                val drawHeight = (programView.pixelsPerMinute * program.span - programView.earlyOffset)
                // textPaint is shared, so its color has to be set before every fill.
                ProgramView.textPaint.color = programView.cellColor
                canvas.drawRect(0f, 0f, programView.cellWidth.toFloat(), drawHeight, ProgramView.textPaint)
            } else {
                // If canvas has a cache of the program, draw it.
                val cellHeight = programView.pixelsPerMinute * program.span
                // The cache is only weakly held, so it can be collected at any time, and the cell
                // is then rendered again.
                val cache = programView.cache.get()
                if (cache != null) {
                    canvas.drawBitmap(cache, 0f, 0f, null)
                } else {
                    val cellWidth = programView.cellWidth
                    // If there is no cache, start rendering the contents of the program for the cache.
                    if (cellWidth > 0 && !(cellHeight <= 0)) {
                        // Create a bitmap/canvas pair
                        val temp = Bitmap.createBitmap(cellWidth, cellHeight.toInt(), Bitmap.Config.ARGB_8888)
                        // The reference is stored before drawing, and the bitmap gets its content
                        // through tempCanvas below.
                        programView.cache = WeakReference(temp)
                        val tempCanvas = Canvas(temp)
                        // height of the block which represents a contents of program
                        val contentHeight = cellHeight - programView.earlyOffset
                        val gap = 10

                        val p = ProgramView.textPaint

                        // draw a block of the program
                        val textHeight = p.fontSpacing
                        p.color = programView.cellColor
                        tempCanvas.drawRect(0f, 0f, cellWidth.toFloat(), contentHeight, p)

                        p.color = programView.timeColor
                        tempCanvas.drawText(programView.timeLabel, gap.toFloat(), textHeight, p)
                        p.color = programView.blackColor
                        p.getTextBounds(programView.timeLabel, 0, programView.timeLabel.length, programView.bounds)
                        // The first summary line starts after the time label. For example, a 40 px
                        // label gives 10 * 2 + 40 = 60.
                        var nowWidth = gap * 2 + programView.bounds.width()
                        var lastWidth: Float
                        // number of lines drawn while measuring the text
                        var lineCount = 0
                        var str = program.summary
                        p.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        // The line break positions are recorded on the first render. Later
                        // renders, after the weak cache has been cleared, reuse them instead of
                        // measuring the text again.
                        if (programView.textLines.isNotEmpty()) {
                            for ((j, textLine) in programView.textLines.withIndex()) {
                                var line: String
                                if (textLine < str.length) {
                                    line = str.substring(0, textLine - 1)
                                    tempCanvas.drawText(line, nowWidth.toFloat(), textHeight * (j + 1), p)
                                    str = str.substring(textLine - 1)
                                } else {
                                    line = str
                                    tempCanvas.drawText(line, nowWidth.toFloat(), textHeight * (j + 1), p)
                                }
                                nowWidth = gap
                            }
                        } else {
                            while (!TextUtils.isEmpty(str)) {
                                lastWidth = (cellWidth - nowWidth - gap).toFloat()
                                // The prefix grows one character at a time until its width exceeds
                                // the room left. The first line starts after the time label, and
                                // later lines start at gap.
                                for (j in 1..str.length) {
                                    p.getTextBounds(str, 0, j, programView.bounds)
                                    if (programView.bounds.width() > lastWidth) {
                                        val line = str.substring(0, j - 1)
                                        tempCanvas.drawText(line, nowWidth.toFloat(), textHeight * (lineCount + 1), p)
                                        str = str.substring(j - 1)
                                        lineCount++
                                        programView.textLines.add(j)
                                        nowWidth = gap
                                        break
                                    } else if (j >= str.length) {
                                        tempCanvas.drawText(str, nowWidth.toFloat(), textHeight * (lineCount + 1), p)
                                        programView.textLines.add(j)
                                        lineCount++
                                        nowWidth = gap
                                        str = ""
                                        break
                                    }
                                }
                            }
                        }
                        // textPaint is shared by all ProgramViews, so the bold typeface must be
                        // reset before the detail is drawn and before other cells use the paint.
                        p.typeface = null
                        str = program.detail ?: ""
                        if (programView.detailLines.isNotEmpty()) {
                            for ((j, textLine) in programView.detailLines.withIndex()) {
                                val line: String
                                if (textLine < str.length) {
                                    line = str.substring(0, textLine - 1)
                                    // Detail lines go below all the summary lines, so the row is
                                    // offset by textLines.size.
                                    tempCanvas.drawText(line, nowWidth.toFloat(), textHeight * (programView.textLines.size.toFloat() + j + 1), p)
                                    str = str.substring(textLine - 1)
                                } else {
                                    line = str
                                    tempCanvas.drawText(line, nowWidth.toFloat(), textHeight * (programView.textLines.size.toFloat() + j + 1), p)
                                }
                                nowWidth = gap
                            }
                        } else {
                            while (!TextUtils.isEmpty(str)) {
                                lastWidth = (cellWidth - nowWidth - gap).toFloat()
                                for (j in 1..str.length) {
                                    p.getTextBounds(str, 0, j, programView.bounds)
                                    if (programView.bounds.width() > lastWidth) {
                                        val line = str.substring(0, j - 1)
                                        // lineCount carries on from the summary, so the detail
                                        // starts on the next row.
                                        tempCanvas.drawText(line, nowWidth.toFloat(), textHeight * (lineCount + 1), p)
                                        programView.detailLines.add(j)
                                        str = str.substring(j - 1)
                                        nowWidth = gap
                                        lineCount++
                                        break
                                    } else if (j >= str.length) {
                                        tempCanvas.drawText(str, nowWidth.toFloat(), textHeight * (lineCount + 1), p)
                                        programView.detailLines.add(j)
                                        nowWidth = gap
                                        str = ""
                                        lineCount++
                                        break
                                    }
                                }
                            }
                        }

                        // draw the horizontal line to divide programs
                        tempCanvas.drawLine(0f, contentHeight, cellWidth.toFloat(), contentHeight, p)
                        canvas.drawBitmap(temp, 0f, 0f, null)
                    }
                }
                // The highlight goes over the cell, whether it came from the cache or was just
                // rendered.
                if (programView.highlighted) {
                    val p = ProgramView.textPaint
                    p.color = programView.highlightColor
                    canvas.drawRect(0f, 0f, programView.cellWidth.toFloat(), cellHeight, p)
                }
            }

            // Each program is drawn at the origin, so the canvas moves down by that program's
            // height. Only the first program is shortened by its earlyOffset.
            var offsetY = heightPerMinutes * program.span
            if (i == 0)
                offsetY -= programView.earlyOffset
            canvas.translate(0f, offsetY)
        }

        // This undoes the per-program translations, so the channel divider and the timeline are
        // drawn from the top of the view.
        canvas.restore()
        // Draw the vertical line to divide channels
        canvas.drawLine((channelWidth - 1).toFloat(), 0f, (channelWidth - 1).toFloat(), height.toFloat(), paint)

        // draw the timeline
        val timelinePaint = Paint()
        // ARGB red at alpha 0x33, so the programs stay visible beneath the line.
        timelinePaint.color = 0x33FF0000
        timelinePaint.strokeWidth = timelineWidth.toFloat()
        timelinePaint.strokeCap = Paint.Cap.SQUARE
        timelinePaint.isAntiAlias = true
        // The current time is converted to a Y position, using the layout's height per hour.
        val nowLine = TimeManager.toPixels(programLayout.heightPerHour.toFloat())
        canvas.drawLine(0f, nowLine, channelWidth.toFloat(), nowLine, timelinePaint)

        canvas.translate(-x, -nowLine)
    }
}
