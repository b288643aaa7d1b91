/*
 * Checks the ShowDetail dialog and the HTML helpers around it. show opens nothing for blank HTML.
 * Otherwise it loads the HTML into its WebView and offers share, search and close buttons, each of
 * which ends with the dialog closed or an activity started. format rewrites the page's markup, and
 * ProgramDetail reads a channel and start time from a heading and decides how long a program can
 * still be reserved.
 */
package jp.garlevio.sys1.android.tv.models

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.webkit.WebView

import java.util.GregorianCalendar

import jp.garlevio.sys1.android.tv.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import ui.listeners.ClickHandler

@RunWith(RobolectricTestRunner::class)
class ShowDetailTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val html = "<h1>夜のニュース</h1><h2>局A</h2><p>今日の出来事</p>"

    /**
     * setToday fixes the day that the share text starts with, so the expected text does not depend
     * on the clock.
     */
    private fun open(): AlertDialog {
        ShowDetail(activity).apply { setToday(GregorianCalendar(2026, 11, 16).timeInMillis) }.show(html)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun showOpensThePageWithShareSearchAndCloseButtons() {
        // A whitespace-only page is treated as empty, and no dialog is created.
        ShowDetail(activity).show(" ")
        assertNull(ShadowDialog.getLatestDialog())

        var dialog = open()
        assertEquals(html, shadowOf(dialog.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data)
        dialog.findViewById<View>(R.id.share_button).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("テレビ欄 -夜のニュース", share.getStringExtra(Intent.EXTRA_SUBJECT))
        // The share text is the day from setToday followed by the text of each heading and
        // paragraph. Tags are stripped, and blank lines separate the parts.
        assertEquals("2026/12/16\n夜のニュース\n\n局A\n\n今日の出来事\n", share.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(dialog.isShowing)

        open().findViewById<View>(R.id.twit_button).performClick()
        assertEquals("https://twitter.com/search?q=夜のニュース", shadowOf(activity).nextStartedActivity.data.toString())

        dialog = open()
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun clickHandlerClosesADialog() {
        val dialog = open()
        // ClickHandler given the dialog dismisses it on click even though the clicked view is
        // null.
        ClickHandler(3, dialog).onClick(null)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun formatShiftsHeadingsDownRemovesLinksAndPadsStyles() {
        // The result is a full XML-declared html document. h1 becomes h2 and h2 becomes h3, a link
        // keeps only its text, and any style attribute is replaced by 10 px padding.
        assertEquals("<?xml version='1.0' encoding='utf-8' ?><html><head></head><body>"
                + "<h2>題</h2><h3>局</h3>リンク<p style=\"padding:10px;\">本文</p></body></html>",
            ShowDetail.format("<h1>題</h1><h2>局</h2><a href=\"x\">リンク</a><p style=\"color:red\">本文</p>"))
    }

    @Test
    fun programDetailReadsChannelAndStartAndIsReservableUntilFiveMinutesBefore() {
        val today = GregorianCalendar(2026, 11, 16).timeInMillis
        val minute = 60_000L
        // The h2 holds the channel, an ideographic space and a start and end time joined by a
        // full-width tilde. The single-digit hour comes back zero-padded as "09:30".
        val morning = ProgramDetail("<h1>番組</h1><h2>局A\u30009:30\uff5e10:00</h2>", today + 3 * 60 * minute)
        assertEquals("番組", morning.title)
        assertEquals("局A", morning.channel)
        assertEquals("09:30", morning.beginTime)
        // Reservation closes five minutes before the start: 09:24 still allows it, and 09:25 does
        // not.
        assertTrue(morning.isCanReserve(today + (9 * 60 + 24) * minute))
        assertFalse(morning.isCanReserve(today + (9 * 60 + 25) * minute))

        // Before 05:00 belongs to the end of the broadcast day, on the next calendar day.
        val night = ProgramDetail("<h2>局A\u30001:30\uff5e2:00</h2>", today)
        // A 01:30 start lands 25.5 hours after the given day's midnight, so it falls on the next
        // calendar day.
        assertEquals(today + (25 * 60 + 30) * minute, night.beginTimeFullLong)
        assertTrue(night.isCanReserve(today + 23 * 60 * minute))
    }
}
