/*
 * Holds one broadcaster's name, its abbreviation and its program list. The two strings are stored
 * as received, percent-encoded, and decoded on each read. toJSON writes the same short keys used
 * for Gson reading ("n", "c", "p"), re-encoding both strings and nesting each Program's own JSON.
 * The companion holds string helpers that strip HTML tags or prepend a line break.
 */
package jp.garlevio.sys1.android.tv.data

import com.google.gson.annotations.SerializedName

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/**
 * 番組 のデータ構造クラス
 *
 */
class Channel {
    /**
     * 放送局の省略名 のゲッター (URLデコード済みの文字列を返却する)
     * 放送局の省略名 のセッター (デコードしない文字列をそのまま設定する)
     */
    @field:SerializedName("c")
    internal var channel: String? = null
        get() = field?.let { URLDecoder.decode(it) }

    /**
     * 放送局名 のゲッター (URLデコード済みの文字列を返却する)
     * 放送局名 のセッター (デコードしない文字列をそのまま設定する)
     */
    @field:SerializedName("n")
    internal var name: String? = null
        get() = field?.let { URLDecoder.decode(it) }

    /**  [List] [Program]  */
    @SerializedName("p")
    internal var programs: ArrayList<Program> = ArrayList()

    /**
     * A null input gives an empty string rather than throwing, so toJSON can always write both
     * keys.
     */
    fun urlEncode(s: String?): String {
        return s?.let { URLEncoder.encode(it, "utf-8") }.orEmpty()
    }

    /**
     * The getters decode and urlEncode encodes again, so the JSON carries encoded text. For
     * example, a name of "A B" is written as "A+B".
     */
    fun toJSON(): JSONObject {
        val obj = JSONObject()
        obj.put("n", urlEncode(name))
        obj.put("c", urlEncode(channel))
        val objList = JSONArray()

        programs.forEach { objList.put(it.toJSON()) }
        obj.put("p", objList)
        return obj
    }

    override fun toString(): String {
        return "Channel [name=$name, channel=$channel, programs=$programs]"
    }

    companion object {
        /**
         * Removes text from the first start marker through the end of the first end marker after
         * it. If either marker is missing, src is returned unchanged. Example:
         * clip("a[x]b", "[", "]") gives "ab".
         */
        fun clip(src: String, start: String, end: String): String {
            var ret = src
            var s = ret.indexOf(start)
            var e = ret.indexOf(end, s)
            if (s > -1 && e > -1) {
                ret = ret.substring(0, s) + ret.substring(e + end.length)
            }
            return ret
        }

        private val TIME_PATTERN = Pattern.compile("\\d\\d:\\d\\d")

        /**
         * str must not be null. A null input throws instead of returning.
         */
        fun parseDetail(str: String?): String {
            return "<br/>" + str!!
        }

        fun deleteDiv(str: String?): String? {
            // The non-greedy pattern removes opening div tags that carry attributes, each up to
            // its own closing bracket. A bare "<div>" without a space is left in place. Null input
            // returns null.
            return str?.replace("<div .*?>".toRegex(), "")?.replace("</div>".toRegex(), "")
        }

        fun deleteP(str: String?): String? {
            return str?.replace("<p>".toRegex(), "")?.replace("</p>".toRegex(), "")
        }

        fun deleteLink(str: String?): String? {
            return str?.replace("<a .*?>".toRegex(), "")?.replace("</a>".toRegex(), "")
        }
    }
}
