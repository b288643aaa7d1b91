/*
 * Lays out one ChannelView per channel side by side and turns touch input into scrolling,
 * flinging, pinch zooming and program taps. Children are placed in content coordinates, and
 * scrollOffsetX and scrollOffsetY hold the visible origin; every change to an offset is reported
 * through onChangeScroll. Flings run ValueAnimators inside animatorSet, which feed
 * ScrollAnimationListener, and the next touch-down cancels them. The move flag is pushed to every
 * child whenever it changes. setChannels must run before the grid shows anything, and it keeps
 * channelViews and the child list in step.
 */
package jp.garlevio.sys1.android.tv.ui.programlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.data.Channel
import jp.garlevio.sys1.android.tv.data.Program
import kotlin.math.absoluteValue
import kotlin.properties.Delegates
import ui.listeners.ScrollAnimationListener

class ProgramLayout(context: Context, attrs: AttributeSet) :
        ViewGroup(context, attrs),
        GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {

    companion object {
        /**
         * A fling scrolls a quarter of its velocity, and only if that exceeds 300 pixels: a
         * velocity of -2000 gives deltaX 500, so X animates 500 further, while 1000 gives 250 and
         * is ignored.
         */
        private const val flingDivisor = 4
        private const val flingThreshold = 300
    }

    init {
        setWillNotDraw(false)
    }

    private val gestureDetector: GestureDetector = GestureDetector(context, this)
    private val scaleDetector = ScaleGestureDetector(context, this)
    private val channelViews = ArrayList<ChannelView>()
    var animatorSet: AnimatorSet? = null
    /**
     * True while a fling animation runs, so that ACTION_UP leaves move set until the animation
     * ends.
     */
    var fling = false
    var move = false
        set(value) {
            // Only a real change is passed on, and each child is cast to ChannelView, so every
            // child must be one.
            if (field != value) {
                for (i in 0 until childCount) {
                    (getChildAt(i) as ChannelView).setMove(value)
                }
            }
            field = value
        }
    /**
     * Every change of scrollOffsetX reports the new offset pair through onChangeScroll.
     */
    var scrollOffsetX: Int by Delegates.observable(0) { _, _, v -> onChangeScroll(v, scrollOffsetY) }
    /**
     * Negative values become 0, but there is no upper clamp here, only in onScroll.
     */
    var scrollOffsetY: Int = 0
        set(value) {field = if (value < 0) 0 else value; onChangeScroll(scrollOffsetX, scrollOffsetY)}

    /**
     * These route through the properties, so the Y clamp and onChangeScroll still apply.
     */
    fun setX(x: Int) { scrollOffsetX = x }

    fun setY(y: Int) { scrollOffsetY = y }
    var scale: Float = 1f
        set(value) {field = when {
            value < 1f -> 1f
            value > 2f -> 2f
            else -> value
        }}
    var channelWidth: Int = 400
        get() = (field * scale).toInt()
    var heightPerHour: Int = 400
        get() = (field * scale).toInt()

    val channels: List<ChannelView>
        get() = channelViews

    private val channelHeight: Int
        get() = heightPerHour * 24
    var onChangeScroll: (ofs_x: Int, ofs_y: Int) -> Unit = { _, _ -> }
    var onClickProgram: (program: Program) -> Unit = {}

    /**
     * The scale factor is relative, so it multiplies the current scale. The new sizes are then
     * copied into each ChannelView and its ProgramViews. The cached bitmap and the text line lists
     * are cleared so that they are rebuilt at the new size.
     */
    fun applyScale(scale: Float) {
        this.scale *= scale
        for (i in 0 until childCount) {
            val cv = (getChildAt(i) as? ChannelView) ?: continue

            val pl = cv.programLayout
            cv.channelWidth = pl.channelWidth
            cv.heightPerHour = pl.heightPerHour
            // For example, 600 pixels per hour gives 10 pixels per minute.
            cv.heightPerMinutes = cv.heightPerHour.toFloat() / 60
            for (pv in cv.programViews) {
                pv.cache.clear()
                pv.textLines.clear()
                pv.detailLines.clear()
                pv.cellWidth = cv.channelWidth
                pv.pixelsPerMinute = cv.heightPerMinutes
            }

            cv.requestLayout()
        }
        invalidateChannels()
    }

    fun invalidateChannels() {
        invalidate()
        for (i in 0 until childCount) {
            getChildAt(i).invalidate()
        }
    }

    /**
     * 0 when all channels together are narrower than the view, so the grid then stays at the left.
     */
    val maxScrollX: Int get() = maxOf(channelWidth * childCount - width, 0)

    /**
     * This goes negative when the view is taller than a day. onScroll then clamps to it, and the
     * scrollOffsetY setter turns the result into 0.
     */
    val maxScrollY: Int get() = channelHeight - height

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        invalidateChannels()
    }

    override fun onDown(e: MotionEvent): Boolean {
        // A running fling stops on any new touch. Its end listener and these lines clear fling and
        // move.
        if (animatorSet != null) {
            animatorSet!!.cancel()
            fling = false
            move = false
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        canvas.translate((-scrollOffsetX).toFloat(), (-scrollOffsetY).toFloat())
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val animators = ArrayList<Animator>()
        // The offset moves against the fling velocity, so content follows the finger.
        val deltaX = -velocityX / flingDivisor
        val deltaY = -velocityY / flingDivisor
        if (deltaX.absoluteValue > flingThreshold) {
            animators.add(ValueAnimator.ofFloat(scrollOffsetX.toFloat(), scrollOffsetX + deltaX)
                    .apply {
                        // The AnimatorSet duration of 600 set below overrides this per-child
                        // duration.
                        duration = 0
                        interpolator = DecelerateInterpolator()
                        addUpdateListener(ScrollAnimationListener(this@ProgramLayout, 0))
                    })
        }
        if (deltaY.absoluteValue > flingThreshold) {
            animators.add(ValueAnimator.ofFloat(scrollOffsetY.toFloat(), scrollOffsetY + deltaY)
                    .apply {
                        duration = 0
                        interpolator = DecelerateInterpolator()
                        addUpdateListener(ScrollAnimationListener(this@ProgramLayout, 1))
                    })
        }
        // If neither axis passes the threshold, no animation is started and the flags stay as they
        // are.
        if (animators.isEmpty()) {
            return false
        }
        // Any earlier fling is cancelled before the new set replaces it.
        animatorSet?.cancel()
        fling = true
        move = true

        animatorSet = AnimatorSet().apply {
            duration = 600
            playTogether(animators)
            addListener(object: AnimatorListenerAdapter() {
                // This also runs when the set is cancelled, so the flags are reset either way.
                override fun onAnimationEnd(animation: Animator) {
                    fling = false
                    move = false
                }
            })
            start()
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Child i spans channelWidth*i up to the next column. At width 600, child 2 covers x
            // 1200 to 1800 and the full day height, whatever the scroll.
            child.layout(
                    channelWidth * i,
                    0,
                    channelWidth * i + channelWidth,
                    channelHeight)
        }
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // scaleFactor is the change since the previous scale event, so repeated calls add up the
        // pinch.
        applyScale(detector.scaleFactor)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        move = true
        // distanceX/Y is the last position minus the current one, so adding it moves the content
        // the way the finger drags. From 100, a distance of 30.4 gives 130.4, clamped and then
        // rounded to 130.
        var sx = scrollOffsetX + distanceX
        var sy = scrollOffsetY + distanceY

        if (sx < 0) {
            sx = 0f
        } else if (sx > maxScrollX) {
            sx = maxScrollX.toFloat()
        }
        if (sy < 0) {
            sy = 0f
        } else if (sy > maxScrollY) {
            sy = maxScrollY.toFloat()
        }
        // Setting X reports the pair with the old Y, and setting Y reports it again.
        scrollOffsetX = Math.round(sx)
        scrollOffsetY = Math.round(sy)
        invalidateChannels()
        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // The tap is turned into content coordinates. onClickProgram fires once for each channel
        // that has a program under that point.
        val ex = (e.x + scrollOffsetX).toInt()
        val ey = (e.y + scrollOffsetY).toInt()

        for (cv in channelViews) {
            val pv = cv.findProgramAt(ex, ey) ?: continue
            val program = pv.program ?: continue
            onClickProgram(program)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, and returning true keeps this view receiving the rest of
        // the gesture.
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        // Touch position plus scroll gives content coordinates.
        val x: Int = event.x.toInt() + scrollOffsetX
        val y: Int = event.y.toInt() + scrollOffsetY
        when (event.action) {
            // The pressed program is highlighted on touch-down, and ACTION_UP clears every
            // highlight.
            MotionEvent.ACTION_DOWN -> {
                for (cv in channelViews) {
                    val pv = cv.findProgramAt(x, y)
                    if (pv != null) {
                        pv.highlighted = true
                        cv.invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // During a fling, move stays true until the animation ends.
                if (!fling) {
                    move = false
                }
                for (cv in channelViews) {
                    for (pv in cv.programViews) {
                        pv.highlighted = false
                    }
                    cv.invalidate()
                }
            }
        }
        return true
    }

    fun setChannels(channels: List<Channel>) {
        // Existing children are dropped first, so calling this again replaces the grid.
        removeAllViews()
        channelViews.clear()

        val bodyColor = ContextCompat.getColor(context, R.color.white)
        val skipColor = ContextCompat.getColor(context, R.color.gray)
        val highlightColor = ContextCompat.getColor(context, R.color.foreground_gray)

        for ((i, ch) in channels.withIndex()) {
            val cv = ChannelView(
                    context,
                    this,
                    channelWidth,
                    heightPerHour,
                    when (i % 2) {
                        // Channel columns alternate colours: even indices get white and odd
                        // indices get gray. The sizes passed in are already scaled.
                        0 -> bodyColor
                        else -> skipColor
                    },
                    highlightColor,
                    ch)
            this.addView(cv)
            channelViews.add(cv)
        }
    }
}
