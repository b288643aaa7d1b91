/*
 * Covers opening a program's detail from the main grid, choosing an area in the settings and
 * reloading the main screen for it, passing a Program through a Parcel, TVListingsPreference's
 * area-changed flag, and the detail view model factory. Each test serves two areas: a bracketed
 * line starts an area, "=" starts a station, and the other lines give a start time, a day field, a
 * title and a detail.
 */
package jp.garlevio.sys1.android.tv.ui.programdetail

import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModel

import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.TVListingsApplication
import jp.garlevio.sys1.android.tv.TestApp
import jp.garlevio.sys1.android.tv.data.Program
import jp.garlevio.sys1.android.tv.data.TVListingsPreference
import jp.garlevio.sys1.android.tv.ui.setting.SettingsActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramDetailTest {
    /**
     * Each test instance starts its own server and stops it in stop.
     */
    private val site = TestApp.serve("""
        [23]
        = 局A
        0500 * 朝A | 朝の詳細
        2330 * 夜A | 夜の詳細
        = 局B
        0500 * 朝B | 詳細B
        [40]
        = 大阪局
        0500 * 大阪の朝 | 詳細
    """)

    @After
    fun stop() = site.stop()

    @Test
    fun tappingAProgramOpensItsDetailAndUpClosesIt() {
        val main = TestApp.launch().get()
        val layout = main.binding.programLayout
        // With the grid at vertical position 0, the tap at 100,100 lands on 局A's first program,
        // 朝A.
        layout.setY(0)
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart count as a tap, which starts the detail
        // activity, whose intent is taken next.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        val intent = shadowOf(main).nextStartedActivity

        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("朝A", text(R.id.title))
        // The span is the channel with the program's start and its end, the end being the next
        // program's start, 23:30.
        assertEquals("局A(05:00〜23:30)", text(R.id.span))
        assertEquals("朝の詳細", text(R.id.detail))
        assertTrue(detail.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // The detail screen gets the same ad manager instance as the application component.
        assertSame(TVListingsApplication.appComponent.adManager(), detail.adManager)
        // The activity's view model is the one held in its store, built by
        // ProgramDetailViewModelFactory.
        assertSame(detail.viewModel, androidx.lifecycle.ViewModelProvider(detail.viewModelStore,
            ProgramDetailViewModelFactory())[ProgramDetailViewModel::class.java])
        detail.onSupportNavigateUp()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun choosingAnotherAreaReloadsTheMainScreenForIt() {
        val controller = TestApp.launch()
        val main = controller.get()
        main.binding.appBarContent.settings.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        // The settings screen's whole content view is the area ListView.
        val list = settings.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // The stored default area, code 23, shows as checked under its name.
        assertEquals(TVListingsPreference.KEYS.indexOf("東京"), list.checkedItemPosition)

        // Back with the area unchanged: no reload.
        controller.pause().resume()
        // Coming back with the area unchanged starts no load, so the progress layer stays hidden.
        assertEquals(View.GONE, main.binding.progressLayout.visibility)

        val osaka = TVListingsPreference.KEYS.indexOf("大阪")
        list.performItemClick(list.getChildAt(0), osaka, osaka.toLong())
        // The click stores the chosen area's code, not its name.
        assertEquals("40", TVListingsPreference(settings).area)
        // Resuming after the area changed reloads the main screen, which now shows only area 40's
        // station.
        controller.pause().resume()
        TestApp.awaitLoad(main)
        assertEquals(listOf("大阪局"), TestApp.stations(main))
    }

    @Test
    fun aProgramSurvivesAParcelAndItsSpanWrapsPastMidnight() {
        val parcel = Parcel.obtain()
        Program("局A", 23, 30, 90, "詳細", "夜A").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Program.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("局A", "詳細", "夜A"), listOf(copy.channel, copy.detail, copy.summary))
        // A 23:30 start with a 90-minute span ends at 01:00, wrapping past midnight.
        assertEquals("23:30〜01:00", copy.timeSpan())
    }

    @Test
    fun theAreaCountsAsChangedUntilItIsReadAgain() {
        val preference = TVListingsPreference(RuntimeEnvironment.getApplication())
        // Reading area clears the changed flag and setArea raises it again, so the order of these
        // reads matters.
        assertTrue(preference.isChangeArea)
        assertEquals("23", preference.area)
        assertFalse(preference.isChangeArea)
        preference.setArea("40")
        assertTrue(preference.isChangeArea)
        assertEquals("40", preference.area)
        assertFalse(preference.isChangeArea)
    }

    @Test(expected = IllegalArgumentException::class)
    fun theFactoryRefusesAnyOtherViewModel() {
        // The factory builds only ProgramDetailViewModel. Any other class is refused.
        ProgramDetailViewModelFactory().create(object : ViewModel() {}.javaClass)
    }
}
