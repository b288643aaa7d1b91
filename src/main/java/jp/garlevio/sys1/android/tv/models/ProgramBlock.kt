/*
 * Pulls a title, with tags stripped, from the first h1 of an HTML fragment, and builds a detail
 * text in which every tag becomes a newline.
 */
package jp.garlevio.sys1.android.tv.models

import java.util.regex.Pattern

class ProgramBlock(src: String) {

    private val PATTERN_TITLE = Pattern.compile("<h1>(.*?)</h1>")
    var title : String? = null
        private set
    val detail : String

    init {
        val m = PATTERN_TITLE.matcher(src)
        if (m.find()) {
            title = m.group(1).replace("<.*?>".toRegex(), "")
        }
        detail = src.replace("<.*?>".toRegex(), "\n")
    }
}
