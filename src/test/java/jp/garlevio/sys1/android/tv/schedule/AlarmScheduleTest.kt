/*
 * Exercises the alarm schedule store through its content provider and BaseDao, the
 * ScheduleListActivity list with its detail dialog and delete button, and the ScheduleAlarm
 * screen. Rows are written and read only through the content resolver, and read back as
 * AlarmScheduleBase in ALARM_DATE order. Background loads and button clicks finish only after the
 * main looper is idled.
 */
package jp.garlevio.sys1.android.tv.schedule

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.TestApp
import jp.garlevio.sys1.android.tv.models.ShowDetail
import jp.garlevio.sys1.android.tv.ui.schedule.ScheduleListActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AlarmScheduleTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    private val uri = AlarmScheduleBase.contentUri

    /**
     * A successful insert returns the provider's successUri rather than a row URI. The new id is
     * then found by title, so titles within one test must be unique.
     */
    private fun insert(channel: String, title: String, date: Long): Int {
        assertEquals(AlarmScheduleProvider.successUri, resolver.insert(uri, ContentValues().apply {
            put("CHANNEL", channel); put("TITLE", title); put("ALARM_DATE", date)
            put("CONTENTS", "<h1>$title</h1><h2>$channel</h2>")
        }))
        return schedules().single { it.title == title }.scheduleId!!
    }

    /**
     * Idling the main looper lets the work posted by the button run before the test checks the
     * store or the list.
     */
    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The query is sorted by ALARM_DATE, and use closes the cursor. The sequence ends at the first
     * null, which is when moveToNext returns false.
     */
    private fun schedules(): List<AlarmScheduleBase> = resolver.query(uri, null, null, null, "ALARM_DATE")!!.use { c ->
        generateSequence { if (c.moveToNext()) AlarmScheduleBase(c) else null }.toList()
    }

    @Test
    fun theProviderInsertsQueriesUpdatesAndDeletes() {
        val id = insert("局A", "番組", 1000L)
        // Update and delete both select by "ID=?" and report one affected row.
        assertEquals(1, resolver.update(uri, ContentValues().apply { put("TITLE", "改題") }, "ID=?", arrayOf("$id")))
        assertEquals(listOf("改題"), schedules().map { it.title })
        assertEquals(1, resolver.delete(uri, "ID=?", arrayOf("$id")))
        assertTrue(schedules().isEmpty())
    }

    @Test
    fun anyOtherUriChangesNothing() {
        insert("局A", "番組", 1000L)
        // Same authority, different path. insert and query return null, update and delete return
        // -1, and the existing row is left as it was.
        val other = Uri.parse("content://jp.garlevio.sys1.android.tv.schedule.provider/OTHER")
        assertNull(resolver.insert(other, ContentValues().apply { put("TITLE", "x") }))
        assertNull(resolver.query(other, null, null, null, null))
        assertEquals(-1, resolver.update(other, ContentValues().apply { put("TITLE", "x") }, null, null))
        assertEquals(-1, resolver.delete(other, null, null))
        assertEquals(listOf("番組"), schedules().map { it.title })
    }

    @Test
    fun baseDaoDeletesOnlyTheScheduleWithThatId() {
        insert("局A", "一", 1000L)
        val id = insert("局A", "二", 2000L)
        // An otherwise empty schedule carrying only scheduleId is enough for the delete.
        BaseDao(RuntimeEnvironment.getApplication()).deleteSchedule(AlarmScheduleBase().apply { scheduleId = id })
        assertEquals(listOf("一"), schedules().map { it.title })
    }

    @Test
    fun theListShowsTheSchedulesByDateAndDeletesOneFromItsDialog() {
        // The later schedule is inserted first, one hour after the other, so the list order can
        // only come from sorting on ALARM_DATE.
        val later = 1_700_000_000_000L
        insert("局B", "後の番組", later)
        insert("局A", "先の番組", later - 3_600_000)
        val activity = Robolectric.buildActivity(ScheduleListActivity::class.java).setup().get()
        assertEquals("アラーム予約一覧", activity.title)
        // The list fills in asynchronously through LoadSchedulesTask, so the test waits until the
        // adapter holds both rows.
        TestApp.idleUntil { activity.listView?.adapter?.count == 2 }
        val list = activity.listView
        // getView runs each row through ScheduleViewBinder. That also sets the schedule as the
        // channel view's tag, which the item click reads back.
        val rows = (0..1).map { list.adapter.getView(it, null, list) }
        fun text(row: Int, id: Int) = (rows[row].findViewById<TextView>(id)).text.toString()
        assertEquals(listOf("局A", "局B"), (0..1).map { text(it, R.id.channel) })
        assertEquals(listOf("先の番組", "後の番組"), (0..1).map { text(it, R.id.title) })
        assertEquals(Util.DATE_FORMAT.format(later), text(1, R.id.time))
        // Row 0 gets the flat colour and row 1 the flat_category colour, from the even or odd
        // COLOR flag.
        assertEquals(listOf(R.color.flat, R.color.flat_category).map { ContextCompat.getColor(activity, it) },
            rows.map { (it.background as ColorDrawable).color })

        // The dialog's own view is the WebView, loaded with ShowDetail.format of the row's
        // CONTENTS.
        list.performItemClick(rows[0], 0, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val web = shadowOf(dialog).view as WebView
        assertEquals(ShowDetail.format("<h1>先の番組</h1><h2>局A</h2>"), shadowOf(web).lastLoadDataWithBaseURL.data)
        // The negative button only closes the dialog, and both rows remain.
        click(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertFalse(dialog.isShowing)
        assertEquals(2, schedules().size)

        list.performItemClick(rows[0], 0, 0)
        // The positive button deletes through BaseDao and starts a reload, which the last line
        // waits for.
        click(ShadowDialog.getLatestDialog() as AlertDialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("後の番組"), schedules().map { it.title })
        TestApp.idleUntil { list.adapter.count == 1 }
    }

    @Test
    fun theAlarmRingsShowsTheScheduleAndDeletesIt() {
        val id = insert("局A", "番組", 1000L)
        // The host has no alarm sound of its own: give the default one a length, so it can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), ShadowMediaPlayer.MediaInfo(5000, 0))
        // The "data" extra carries the schedule id as a string.
        val alarm = Robolectric.buildActivity(ScheduleAlarm::class.java,
            Intent().putExtra("data", "$id")).setup().get()
        val vibrator = alarm.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // This dialog's view is a ViewGroup with the WebView as its first child, unlike the list's
        // dialog, whose view is the WebView itself.
        val web = (shadowOf(dialog).view as ViewGroup).getChildAt(0) as WebView
        assertEquals(ShowDetail.format("<h1>番組</h1><h2>局A</h2>"), shadowOf(web).lastLoadDataWithBaseURL.data)
        // The schedule is already gone while the dialog is still open, before any button is
        // pressed.
        assertTrue(schedules().isEmpty())
        // Closing the dialog also finishes the alarm activity.
        click(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(alarm.isFinishing)
    }

    @Test
    fun anAlarmWithoutAnExtraOrWithAnUnknownIdDoesNothing() {
        insert("局A", "番組", 1000L)
        // Without the extra, or with an id matching no row, no dialog appears and the one stored
        // row survives.
        for (intent in listOf(Intent(), Intent().putExtra("data", "999"))) {
            Robolectric.buildActivity(ScheduleAlarm::class.java, intent).setup()
            assertNull(ShadowDialog.getLatestDialog())
            assertEquals(1, schedules().size)
        }
    }
}
