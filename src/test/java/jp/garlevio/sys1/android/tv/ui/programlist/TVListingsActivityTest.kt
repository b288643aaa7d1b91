/*
 * Drives TVListingsActivity against served chart data with three categories: area 23 and two BS
 * ones. It checks today's listing and its scroll position, the disk cache and its read-back, and
 * the date and category spinners. It also covers zoom buttons and pinch with the scale kept across
 * pause and resume, how cells draw their text, drag and fling with the header views following, a
 * failed fetch, a page with no stations, and the settings button. today, key and site are built
 * per test instance.
 */
package jp.garlevio.sys1.android.tv.ui.programlist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import jp.garlevio.sys1.android.tv.TestApp
import jp.garlevio.sys1.android.tv.TestApp.awaitLoad
import jp.garlevio.sys1.android.tv.TestApp.stations
import jp.garlevio.sys1.android.tv.data.Channel
import jp.garlevio.sys1.android.tv.data.Data
import jp.garlevio.sys1.android.tv.data.Program
import jp.garlevio.sys1.android.tv.data.TVListingsPreference
import jp.garlevio.sys1.android.tv.data.URLBuilderFactory
import jp.garlevio.sys1.android.tv.data.URLBuilder_v2_0
import jp.garlevio.sys1.android.tv.tools.ProgramCacheManager
import jp.garlevio.sys1.android.tv.ui.setting.SettingsActivity
import jp.garlevio.sys1.android.tv.utils.GsonProvider

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TVListingsActivityTest {
    /** The broadcast day: a time before 05:00 counts as the day before. */
    private val today = Calendar.getInstance().apply { add(Calendar.HOUR, -5) }
    /**
     * Two broadcast days after today, which the date spinner reaches at position 2.
     */
    private val inTwoDays = (today.clone() as Calendar).apply { add(Calendar.DATE, 2) }
    /**
     * The 1200 row names a weekday instead of "*", so it only appears on that day. DAY_OF_WEEK
     * runs 1 for Sunday to 7 for Saturday, and the string starts with Monday. Monday gives
     * (2+5)%7=0, the first character, and Sunday gives (1+5)%7=6, the last.
     */
    private val data = """
        [23]
        = 局A
        0500 * 朝A | 朝の詳細
        1200 ${"月火水木金土日"[(inTwoDays[Calendar.DAY_OF_WEEK] + 5) % 7]} 特番 | 二日後だけ
        2300 * 夜A | 夜の詳細
        = 局B
        0600 * 朝B | 詳細B
        [bs1]
        = BS局1
        0500 * BS朝 | 詳細
        [bs2]
        = BS局2
        0500 * BS2朝 | 詳細
    """
    /**
     * A var so a test can stop the server and serve new data in its place.
     */
    private var site = TestApp.serve(data)
    /**
     * The cache key for today's listing of area 23 in category g, the same key the activity stores
     * under.
     */
    private val key = URLBuilder_v2_0().getKey(today.time, "23", URLBuilderFactory.Category.g)

    @After
    fun stop() = site.stop()

    /**
     * Program views carry the title in summary, so this gives a column's titles in order.
     */
    private fun titles(activity: TVListingsActivity, channel: Int) =
        activity.binding.programLayout.channels[channel].programViews.map { it.program.summary }

    @Test
    fun opensTodaysListingForTheStoredArea() {
        val activity = TestApp.launch().get()
        val bar = activity.binding.appBarContent
        // Only area 23's stations show, since the BS stations belong to the other categories.
        assertEquals(listOf("局A", "局B"), stations(activity))
        assertEquals(listOf("朝A", "夜A"), titles(activity, 0))
        // 局B starts at 06:00, so a blank cell fills 05:00 to 06:00.
        assertEquals(listOf("", "朝B"), titles(activity, 1))
        // The date spinner offers seven days, starting with today in "MM/dd (E)" Japanese form.
        assertEquals(7, bar.date.adapter.count)
        assertEquals(SimpleDateFormat("MM/dd (E)", Locale.JAPAN).format(today.time), bar.date.adapter.getItem(0))
        assertEquals(listOf("地上波", "BSデジタル1", "BSデジタル2"), (0..2).map { bar.category.adapter.getItem(it) })
        // The loading message text stays set, and only the progress layer around it is hidden
        // after the load.
        assertEquals("番組情報を読み込み中です...", activity.binding.message.text.toString())
        assertEquals(View.GONE, activity.binding.progressLayout.visibility)
        // Scrolled to one hour before now, at 400 px an hour from 05:00.
        val now = Calendar.getInstance()
        // (h+19)%24 is the same as h−5 wrapped into 0..23, so hours count from 05:00, minus one
        // hour. At 07:30 that gives 2+0.5−1=1.5, or 600 px. Before 06:00 it goes negative and is
        // clamped to 0, and the 10 px tolerance absorbs the clock moving.
        val hours = (now[Calendar.HOUR_OF_DAY] + 19) % 24 + now[Calendar.MINUTE] / 60f - 1
        assertEquals(maxOf(0f, hours * 400), activity.binding.programLayout.scrollOffsetY.toFloat(), 10f)
    }

    @Test
    fun aLoadIsCachedAndTheSameDayIsReadBackWithoutARequest() {
        val before = System.currentTimeMillis()
        val activity = TestApp.launch().get()
        // The entry holds the listing JSON at index 0 and the save time in milliseconds at index
        // valueCount.
        val saved = activity.cacheManager.diskCache!!.get(key)
        val channels = GsonProvider.gson.fromJson(saved.getString(0), Data::class.java).data
        assertEquals(listOf("局A", "局B"), channels.map { it.name })
        assertTrue(saved.getString(ProgramCacheManager.valueCount).toLong() in before..System.currentTimeMillis())
        saved.close()
        // Reading the cached value leaves no cache file open.
        val openFiles = { File("/proc/self/fd").list()!!.size }
        val opened = openFiles()
        repeat(20) { activity.cacheManager.getCachedValue(key) }
        assertTrue(openFiles() - opened < 20)

        // With the server stopped, a fresh launch still shows both stations, so they come from the
        // cache.
        site.stop()
        assertEquals(listOf("局A", "局B"), stations(TestApp.launch().get()))
    }

    @Test
    fun anEmptyOrUnreadableCachedValueIsFetchedAgain() {
        val activity = TestApp.launch().get()
        for (value in listOf("", "not json")) {
            // Overwrites the cached listing with an empty or non-JSON value and a save time of 0.
            // The next launch must fetch again and store JSON holding the "p" program lists.
            activity.cacheManager.diskCache!!.edit(key).apply { set(0, value); set(1, "0"); commit() }
            assertEquals(listOf("局A", "局B"), stations(TestApp.launch().get()))
            assertTrue(activity.cacheManager.getCachedValue(key)!!.contains("\"p\""))
        }
    }

    @Test
    fun theDateSpinnerLoadsThatDayAndTodayGoesBack() {
        val activity = TestApp.launch().get()
        // Two days ahead, the weekday-only special appears between the morning and night programs.
        activity.binding.appBarContent.date.setSelection(2)
        awaitLoad(activity)
        assertEquals(listOf("朝A", "特番", "夜A"), titles(activity, 0))

        // The today button sets the spinner back to position 0 and reloads today's listing without
        // the special.
        activity.binding.appBarContent.todayButton.performClick()
        awaitLoad(activity)
        assertEquals(0, activity.binding.appBarContent.date.selectedItemPosition)
        assertEquals(listOf("朝A", "夜A"), titles(activity, 0))
    }

    @Test
    fun theCategorySpinnerLoadsBsOneBsTwoAndTheArea() {
        val activity = TestApp.launch().get()
        // Position 1 is BS1 and position 2 is BS2, and going back to 0 reloads the area's
        // stations.
        for ((position, expected) in listOf(1 to listOf("BS局1"), 2 to listOf("BS局2"), 0 to listOf("局A", "局B"))) {
            activity.binding.appBarContent.category.setSelection(position)
            awaitLoad(activity)
            assertEquals(expected, stations(activity))
        }
    }

    @Test
    fun zoomAndPinchScaleTheGridWithinOneAndTwoAndTheScaleIsKept() {
        val controller = TestApp.launch()
        val binding = controller.get().binding
        val layout = binding.programLayout
        // Each click adds 0.25 to the scale, and sizes follow it from a base of 400 px, so 1.25
        // gives 500 for the column width, the height per hour and the cell width.
        binding.zoomIn.performClick()
        assertEquals(1.25f, layout.scale)
        assertEquals(500, layout.channels[0].channelWidth)
        assertEquals(500, layout.channels[0].heightPerHour)
        assertEquals(500, layout.channels[0].programViews[0].cellWidth)
        // Four more clicks reach 2, which is the upper bound.
        repeat(4) { binding.zoomIn.performClick() }
        assertEquals(2f, layout.scale)
        // Five steps down would give 0.75, which is held at the lower bound of 1.
        repeat(5) { binding.zoomOut.performClick() }
        assertEquals(1f, layout.scale)
        assertEquals(400, layout.channels[0].channelWidth)

        binding.zoomIn.performClick()
        // pause stores the scale in the preferences, and resume restores it over the scale set by
        // hand in between.
        controller.pause()
        assertEquals(1.25f, TVListingsPreference(controller.get()).zoom)
        layout.scale = 1f
        controller.resume()
        assertEquals(1.25f, layout.scale)

        // Two fingers moving apart, from 100 px to 200 px to 300 px: 1.5 times once the pinch is on.
        layout.scale = 1f
        val t = SystemClock.uptimeMillis()
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        // Action index bits at bit 8 mark pointer 1 as the pointer going down. Each event places
        // the second finger span px to the right of the first.
        for ((action, span) in listOf(MotionEvent.ACTION_POINTER_DOWN or (1 shl 8) to 100f,
                MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 300f)) {
            val pointers = (0..1).map { MotionEvent.PointerProperties().apply { id = it } }.toTypedArray()
            val coords = listOf(100f, 100f + span).map { MotionEvent.PointerCoords().apply { x = it; y = 100f } }
            layout.onTouchEvent(MotionEvent.obtain(t, t + 10, action, 2, pointers, coords.toTypedArray(),
                0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        assertEquals(1.5f, layout.scale, 0.01f)
        // 400 px times the 1.5 scale.
        assertEquals(600, layout.channels[0].channelWidth)
    }

    @Test
    fun aLongCellShowsItsTimeAndTitleScrolledToItsTopOrIntoItsMiddle() {
        val layout = TestApp.launch().get().binding.programLayout
        val cell = layout.channels[0].programViews[0]
        // Drawing into a bitmap the size of the layout makes the cells lay out their text lines.
        layout.setY(0)
        layout.draw(Canvas(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)))
        // 局A's first cell runs from 05:00 to 23:00, 18 hours.
        assertEquals("朝A" to 18 * 60, cell.program.summary to cell.program.span)
        assertTrue(cell.textLines.isNotEmpty())

        // Scrolled into its middle, the cell covers the whole view and is still drawn with its text.
        layout.applyScale(1f)
        // At scale 1, 2000 px is five hours below 05:00, well inside that 18-hour cell, so its top
        // is out of view.
        layout.setY(2000)
        layout.draw(Canvas(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)))
        assertTrue(cell.textLines.isNotEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCellDrawsItsSummaryAndDetailToTheLastCharacterAndTheColumnHasItsDivider() {
        // A standalone layout with a single all-day program, so the bitmap shows just one column
        // at 400 by 800 px.
        fun draw(summary: String, detail: String): Bitmap {
            val layout = ProgramLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
            layout.setChannels(listOf(Channel().apply { programs.add(Program(null, 5, 0, 24 * 60, detail, summary)) }))
            layout.layout(0, 0, 400, 800)
            return Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888).also { layout.channels[0].draw(Canvas(it)) }
        }
        val blank = draw("", "")
        // A one-character summary or detail must change the pixels, so text down to the last
        // character is drawn.
        assertFalse(blank.sameAs(draw("A", "")))
        assertFalse(blank.sameAs(draw("", "B")))
        // The divider runs down the right edge of the whole column.
        assertNotEquals(blank.getPixel(200, 100), blank.getPixel(399, 100))
    }

    @Test
    fun dragAndFlingScrollWithinTheBoundsAndTheHeadersFollow() {
        val binding = TestApp.launch().get().binding
        val layout = binding.programLayout
        layout.setY(0)
        var t = SystemClock.uptimeMillis()
        // All events share the down time t, and only the event time moves.
        fun touch(action: Int, x: Float, y: Float, at: Long) =
            layout.onTouchEvent(MotionEvent.obtain(t, at, action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, 250f, 400f, t)
        touch(MotionEvent.ACTION_MOVE, 200f, 300f, t + 500)
        touch(MotionEvent.ACTION_MOVE, 150f, 200f, t + 1000)
        touch(MotionEvent.ACTION_UP, 150f, 200f, t + 1000)
        // The finger moved 100 px left and 200 px up, which scrolls the grid by 100 across and 200
        // down. The channel names and the timeline take the same offsets.
        assertEquals(100, layout.scrollOffsetX)
        assertEquals(200, layout.scrollOffsetY)
        assertEquals(100f, binding.channelNameView.xOffset)
        assertEquals(200f, binding.timelineView.yOffset)

        touch(MotionEvent.ACTION_DOWN, 250f, 400f, t + 2000)
        // A drag far past the bottom stops at maxScrollY.
        touch(MotionEvent.ACTION_MOVE, 200f, -9000f, t + 2500)
        touch(MotionEvent.ACTION_UP, 200f, -9000f, t + 2500)
        assertEquals(layout.maxScrollY, layout.scrollOffsetY)

        // A fast swipe to the left flings past the right edge, and stops at it.
        t = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 250f, 100f, t)
        // 200 px in 20 ms is fast enough to start a fling, which runs on after the up until fling
        // turns false.
        touch(MotionEvent.ACTION_MOVE, 150f, 100f, t + 10)
        touch(MotionEvent.ACTION_MOVE, 50f, 100f, t + 20)
        touch(MotionEvent.ACTION_UP, 50f, 100f, t + 20)
        TestApp.idleUntil { !layout.fling }
        assertEquals(layout.maxScrollX, layout.scrollOffsetX)
        assertEquals(layout.maxScrollX.toFloat(), binding.channelNameView.xOffset)
    }

    @Test
    fun aFailedFetchShowsAToastAndALaterLoadWorks() {
        val activity = TestApp.launch().get()
        // With the server gone, the category change fails, shows the toast and keeps the old
        // stations.
        site.stop()
        activity.binding.appBarContent.category.setSelection(1)
        awaitLoad(activity)
        assertEquals("データの取得に失敗しました。", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("局A", "局B"), stations(activity))

        // A new server serves the same data again, and the next category load succeeds.
        site = TestApp.serve(data)
        activity.binding.appBarContent.category.setSelection(2)
        awaitLoad(activity)
        assertEquals(listOf("BS局2"), stations(activity))
    }

    @Test
    fun aPageWithNoStationsGivesAnEmptyGrid() {
        site.stop()
        // An area with no stations loads an empty grid, and this is not treated as a failure, so
        // no toast is shown.
        site = TestApp.serve("[23]")
        val activity = TestApp.launch().get()
        assertEquals(0, activity.binding.programLayout.childCount)
        assertTrue(stations(activity).isEmpty())
        assertFalse(ShadowToast.shownToastCount() > 0)
    }

    @Test
    fun theSettingsButtonOpensTheSettings() {
        val activity = TestApp.launch().get()
        activity.binding.appBarContent.settings.performClick()
        // The settings button starts SettingsActivity.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
