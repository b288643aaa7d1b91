/*
 * Checks that Scraiper_v2_0 turns station HTML into channels whose program spans, in minutes, fill
 * the broadcast day from 05:00 to 05:00, and that it handles empty and repeated stations. It also
 * covers the Channel HTML helpers, the JSON that Gson reads back into Data, and the category
 * names.
 */
package jp.garlevio.sys1.android.tv.data

import jp.garlevio.sys1.android.tv.models.TVCategory
import jp.garlevio.sys1.android.tv.utils.GsonProvider

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListingDataTest {
    /**
     * Builds one station header per pair, then one cell per start time "hhmm". The schedule-title
     * text ("t" plus the time) comes back as a program's summary, and the schedule-summary text
     * ("s" plus the time) comes back as its detail.
     */
    private fun scrape(vararg stations: Pair<String, List<String>>) = Scraiper_v2_0().scraping(
        stations.joinToString("") { (name, times) ->
            "<div class=\"cell-station cell-top\"><a href=\"#\">$name</a></div>" + times.joinToString("") {
                "<div class=\"cell-schedule cell-genre g$it\"><span class=\"schedule-title\">t$it</span>" +
                    "<span class=\"schedule-summary\">s$it</span></div>"
            }
        })

    @Test
    fun spansRunPastMidnightAndTheLastStationsLastProgramEndsAtFive() {
        val channel = scrape("A" to listOf("0500", "2330", "0115", "0300")).single()
        // Each span runs to the next start, and after-midnight times count into the next day. So
        // 0500 to 2330 is 1110, 2330 to 0115 is 105, 0115 to 0300 is 105, and the last one, 0300,
        // runs to 05:00 for 120.
        assertEquals(listOf(1110, 105, 105, 120), channel.programs.map { it.span })
        assertEquals("s0115", channel.programs[2].detail)
    }

    @Test
    fun aLastProgramFromFiveOrTheEveningRunsToFiveNextMorning() {
        val channels = scrape("A" to listOf("0500"), "B" to listOf("0500", "2100"))
        // A lone 0500 program fills the whole day, 1440. For B, 0500 to 2100 is 960 and 2100 to
        // 05:00 is 480.
        assertEquals(listOf(listOf(1440), listOf(960, 480)), channels.map { c -> c.programs.map { it.span } })
    }

    @Test
    fun aSecondProgramAfterMidnightGivesTheFirstItsRealSpan() {
        // 0300 comes after 0500 here because it lies past midnight, so the first program spans 22
        // hours, 1320.
        assertEquals(listOf(1320, 120), scrape("A" to listOf("0500", "0300")).single().programs.map { it.span })
    }

    @Test
    fun aStationWithNoProgramsLeavesTheOtherStationsOnThePage() {
        val channels = scrape("空局" to listOf(), "B" to listOf("0500"))
        // The empty station is kept with no programs. It does not swallow or shift the next
        // station.
        assertEquals(listOf("空局" to listOf(), "B" to listOf(1440)), channels.map { c -> c.name to c.programs.map { it.span } })
    }

    @Test
    fun aStationStartingAfterFiveGetsABlankCellFromFive() {
        val channel = scrape("A" to listOf("0630", "0100")).single()
        // A blank cell with an empty summary fills 05:00 to 06:30, 90. Then 0630 to 0100 is 1110,
        // and 0100 to 05:00 is 240.
        assertEquals(listOf("" to 90, "t0630" to 1110, "t0100" to 240), channel.programs.map { it.summary to it.span })
        assertEquals(5 to 0, channel.programs[0].startHour to channel.programs[0].startMinute)
    }

    @Test
    fun aRepeatedStationIsSkippedWithItsProgramsAndTheStationBeforeItIsFinished() {
        // The second "A" is dropped along with its own programs. The first A still gets its last
        // span closed at 05:00, 480.
        val channels = scrape("A" to listOf("0500", "2100"), "A" to listOf("0500"), "B" to listOf("0500"))
        assertEquals(listOf("A" to listOf(960, 480), "B" to listOf(1440)), channels.map { c -> c.name to c.programs.map { it.span } })
        assertEquals(listOf("t0500", "t2100"), channels[0].programs.map { it.summary })
    }

    @Test
    fun channelHtmlHelpers() {
        // clip removes everything from the start marker through the end marker. Without an end
        // marker, the text stays as it is.
        assertEquals("ab", Channel.clip("a[x]b", "[", "]"))
        assertEquals("a[x", Channel.clip("a[x", "[", "]"))
        assertEquals("<br/>詳細", Channel.parseDetail("詳細"))
        assertEquals("本文", Channel.deleteDiv("<div class=\"x\">本文</div>"))
        assertEquals("本文", Channel.deleteP("<p>本文</p>"))
        assertEquals("本文", Channel.deleteLink("<a href=\"x\">本文</a>"))
    }

    @Test
    fun theJsonIsReadBackByGsonWithNamesDecoded() {
        // Names with a space and an ampersand check that they come back unchanged after the JSON
        // round trip.
        val channel = Channel().apply {
            name = "局 A&B"
            this.channel = "c/1"
            programs.add(Program("局 A&B", 23, 30, 90, "詳細", "夜"))
        }
        val json = Scraiper_v2_0.toJsonString(listOf(channel))
        val back = GsonProvider.gson.fromJson(json, Data::class.java).data.single()
        assertEquals(listOf("局 A&B", "c/1"), listOf(back.name, back.channel))
        val program = back.programs.single()
        assertEquals(listOf(23, 30, 90), listOf(program.startHour, program.startMinute, program.span))
        assertEquals(listOf("局 A&B", "詳細", "夜"), listOf(program.channel, program.detail, program.summary))
        // A station without its names is written with empty ones.
        assertEquals("{\"n\":\"\",\"c\":\"\",\"p\":[]}", Channel().toJSON().toString())
    }

    @Test
    fun categoryNames() {
        // Positions 1 and 5 have no name and give an empty string.
        assertEquals(listOf("地上波", "", "BSデジタル1", "BSデジタル2", "CS", ""),
            (0..5).map { TVCategory.INSTANCE.categoryToString(it) })
    }
}
