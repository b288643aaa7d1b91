/*
 * Builds listing-page URLs and key strings for the chart site from a date, an area code and a
 * category.
 */
package jp.garlevio.sys1.android.tv.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class URLBuilder_v2_0 : URLBuilderFactory.URLBuilder {
    /**
     * Only g puts the area into the path; d1 and d2 map to fixed pages, and c13 and s give null.
     */
    fun getBaseURL(area: String, category: URLBuilderFactory.Category): String? {
        when (category) {
            URLBuilderFactory.Category.d1 -> {
                return BASE_URL + "bs1.action"
            }

            URLBuilderFactory.Category.d2 -> {
                return BASE_URL + "bs2.action"
            }

            URLBuilderFactory.Category.c13 -> return null
            URLBuilderFactory.Category.s -> return null
            URLBuilderFactory.Category.g -> return BASE_URL + area + ".action"
            else -> return null
        }
    }

    /**
     * The date, area and category name are joined with underscores, for example yyyyMMdd_23_g.
     */
    override fun getKey(date: Date, area: String, category: URLBuilderFactory.Category): String {
        val sb = StringBuilder()
        sb.append(DATE.format(date))
        sb.append("_")
        sb.append(area)
        sb.append("_")
        sb.append(category.name)
        return sb.toString()
    }

    /**
     * For example, g with area 23 gives BASE_URL + 23.action?head=yyyyMMdd0500&span=24.
     */
    override fun getURL(date: Date, area: String, category: URLBuilderFactory.Category): String {
        val sb = StringBuilder()
        sb.append(this.getBaseURL(area, category))
        sb.append("?head=")
        sb.append(DATE.format(date))
        sb.append("0500&span=24")
        return sb.toString()
    }

    companion object {
        /** The chart site; the system property chart.base.url points it elsewhere. */
        val BASE_URL: String
            get() = System.getProperty("chart.base.url", "https://tv.so-net.ne.jp/chart/")

        /**
         * getKey and getURL share this formatter, so both render the date alike.
         */
        private val DATE: SimpleDateFormat =
            SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
    }
}
