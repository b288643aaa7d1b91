package jp.garlevio.sys1.android.tv.data

import android.util.Log

import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * 放送局や番組のスクレイピングクラス.
 *
 */
 class Scraiper_v2_0 : Scraiper(){

    /**
     * 番組 追加 付いでに日付繰り上がり処理<br></br>
     *
     * @param now  今の番組データ
     * @param list [List] [Program] 追加先の番組リスト
     */
    fun appendProgram(now: Program, list: MutableList<Program>) {
            // 初回データ
            if (list.isEmpty()) {
                // If the first program starts after 05:00, an empty filler entry is added from
                // 05:00. Example: a first program at 06:30 gives a filler with span (6-5)*60+30 =
                // 90.
                if (now.startHour == 5 && now.startMinute > 0 || now.startHour > 5) {
                    val item = Program()
                    item.channel = now.channel
                    item.summary = ""
                    item.detail = ""
                    item.startHour = 5
                    item.startMinute = 0
                    item.span = (now.startHour - 5) * 60 + now.startMinute

                    list.add(item)
                }
            } else {
                // 前の番組を取得する
                val before = list.last()
                // 日付繰り上がりチェック
                val bIndex = list.size - 1
                // Each hour is shifted by its own program's index. Example: previous 23:30, now
                // 01:15 gives hours 25-23 = 2 and minutes -15, so span is 105.
                val hours = (adjustOffsetMidnight(list.size, now.startHour)
                        - adjustOffsetMidnight(bIndex, before.startHour))
                val minutes = now.startMinute - before.startMinute
                // The gap replaces the provisional 60 - startMinute span. A negative hour
                // difference is ignored, but the minute difference is still added.
                before.span = 0
                if (hours > 0) {
                    before.span += hours * 60
                }
               before.span += minutes
            }

            list.add(now)
        }


    /** 最後の番組の放送時間を5時までとする */
    fun finishParse(list: List<Program>) {
            val before = list.lastOrNull() ?: return
            // The last program is taken to end at 05:00 the next morning, hour 29 after the same
            // midnight shift as appendProgram. Example: 03:30 after the first program gives
            // (29-27)*60-30 = 90, and 21:00 gives (29-21)*60 = 480.
            before.span = (29 - adjustOffsetMidnight(list.size - 1, before.startHour)) * 60 - before.startMinute
    }

    /** スクレイピング  */
    override fun scraping(html: String): List<Channel> {
        try {
            val items = Jsoup.parse(html).select("div")
            Log.d(TAG, "elements:" + items.size)

            var item: Channel? = null
            val list = ArrayList<Channel>()
            for (element in items) {
                // The class must match exactly. A station header starts a new channel.
                if ("cell-station cell-top" == element.attr("class")) {
                    // 次の処理
                    if (item != null) {
                        // finishParse runs here, at every later header, new or repeated, and for
                        // the final channel once the page has been read.
                        finishParse(item.programs)
                    }
                    val next = element.select("a").text()
                    var duplicate = false
                    // 重複チェック
                    for (ch in list) {
                        if (ch.name == next) {
                            duplicate = true
                            break
                        }
                    }

                    // 重複のデータは取得しない(続く番組も取り込まない)
                    if (duplicate) {
                        // Clearing item makes the following schedule cells be skipped until the
                        // next new header.
                        item = null
                        continue
                    }

                    val channel = Channel()
                    channel.name = next
                    channel.channel = ""

                    list.add(channel)

                    item = channel

                } else if (element.attr("class").startsWith("cell-schedule cell-genre") && item != null) {
                    val program = Program()
                    program.channel = item.name
                    val title: String = element.select("span.schedule-title").text()
                    program.summary = title
                    val pattern = element.attr("class")
                    // The class string ends in HHMM. Example: "...0630" gives hour 6 and minute
                    // 30.
                    val h = pattern.substring(pattern.length - 4, pattern.length - 2)
                    program.startHour = Integer.parseInt(h)
                    val m = pattern.substring(pattern.length - 2, pattern.length)
                    program.startMinute = Integer.parseInt(m)
                    program.detail = element.select("span.schedule-summary").text()

                    // Span プログラム全体をロードしないと未確定
                    program.span = 60 - program.startMinute

                    // プログラム最後処理は後段で実施するため列挙に追加する
                    appendProgram(program, item.programs)
                }

            }
            item?.let { finishParse(it.programs) }

            return list

        } catch (ex: Exception) {
            // Any failure returns an empty list, never a partial one.
            ex.printStackTrace()
        }

        return emptyList()
    }

    /**
     * オフセット調整する<br></br>
     * 先頭以外で0から4時に掛けては、24を足す<br></br>
     *
     * @param i 繰り返し番目
     * @param h 0-23時間
     * @return 調整後の時間
     */
    fun adjustOffsetMidnight(i: Int, h: Int): Int {
        var value = h
        // Hours 0 to 4 become 24 to 28 at every index except 0, so after-midnight programs sort
        // after the evening ones.
        if (h <= 4 && i > 0) {
            value += 24
        }
        return value
    }


    companion object {
        private val TAG = Scraiper_v2_0::class.java.simpleName

        /** JSONデータ へ変換する */

        fun toJsonString(list: List<Channel>): String {
            val obj = JSONObject()
            val arr = JSONArray()

            list.forEach { arr.put(it.toJSON()) }
            obj.put("data", arr)
            return obj.toString()
        }

    }
}
