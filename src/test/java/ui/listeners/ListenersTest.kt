/*
 * Drives two UI listeners against a real ProgramLayout under Robolectric. The assertions show that
 * ScrollAnimationListener moves the horizontal offset in mode 0 and the vertical offset in mode 1,
 * clamped to the content. They also show that ClickHandler zooms the layout in or out.
 */
package ui.listeners

import android.animation.ValueAnimator

import jp.garlevio.sys1.android.tv.TestApp
import jp.garlevio.sys1.android.tv.data.Channel
import jp.garlevio.sys1.android.tv.ui.programlist.ProgramLayout

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListenersTest {
    @Test
    fun scrollAnimationMovesOneAxisAndStopsAtTheEdges() {
        // Two 400 px channels in a 300 x 600 view: up to 500 across and 24 * 400 - 600 down.
        val layout = ProgramLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        layout.setChannels(listOf(Channel(), Channel()))
        layout.layout(0, 0, 300, 600)
        // With the fraction set to 1, the animator's current value is the target, so each call
        // applies one final scroll step.
        fun animate(mode: Int, to: Float) = ScrollAnimationListener(layout, mode)
            .onAnimationUpdate(ValueAnimator.ofFloat(to).apply { setCurrentFraction(1f) })

        animate(0, 120f)
        assertEquals(120 to 0, layout.scrollOffsetX to layout.scrollOffsetY)
        animate(0, 900f)
        assertEquals(500, layout.scrollOffsetX)
        animate(0, -50f)
        assertEquals(0, layout.scrollOffsetX)
        animate(1, 20000f)
        assertEquals(0 to 9000, layout.scrollOffsetX to layout.scrollOffsetY)
    }

    @Test
    fun clickHandlerZoomsInAndOutWithinOneAndTwo() {
        val site = TestApp.serve("""
            [23]
            = 局A
            0500 * 朝A | 詳細
        """)
        val activity = TestApp.launch().get()
        val layout = activity.binding.programLayout
        ClickHandler(1, activity).onClick(null)
        // Code 1 scales by 1.2, and the channel width follows: 400 × 1.2 = 480.
        assertEquals(1.2f, layout.scale, 0.001f)
        assertEquals(480, layout.channels[0].channelWidth)
        ClickHandler(1, activity).onClick(null)
        ClickHandler(2, activity).onClick(null)
        assertEquals(1.2f * 1.2f * 0.8f, layout.scale, 0.001f)
        // Another zoom-out gives 1.152 × 0.8 ≈ 0.92, which falls below the floor, so the scale
        // stays at 1 however many zoom-outs follow.
        repeat(3) { ClickHandler(2, activity).onClick(null) }
        assertEquals(1f, layout.scale)
        // Starting from 1, the zoom-ins give 1.2, 1.44 and 1.728, and then 2.07 is capped at 2.
        repeat(5) { ClickHandler(1, activity).onClick(null) }
        assertEquals(2f, layout.scale)
        site.stop()
    }
}
