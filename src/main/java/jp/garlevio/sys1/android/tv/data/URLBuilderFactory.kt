/*
 * Hands out URL builders, which turn a date, an area and a category into a request URL and a key
 * string; getURLBuilder returns a new URLBuilder_v2_0.
 */
package jp.garlevio.sys1.android.tv.data

import java.util.Date

object URLBuilderFactory {
    enum class Category {
        g,
        s,
        d1,
        d2,
        c13
    }

    interface URLBuilder {
        fun getKey(date: Date, area: String, category: Category): String

        fun getURL(date: Date, area: String, category: Category): String
    }

    enum class Version {
        V2_0
    }

    fun getURLBuilder(version: Version): URLBuilder {
        return URLBuilder_v2_0()
    }
}
