/*
 * Fetches a URL with a plain GET through OkHttp, sending a fixed desktop-browser User-Agent, and
 * returns the response body as one string.
 */
package jp.garlevio.sys1.android.tv.data

import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request

import java.io.IOException
import java.net.URL

/**
 * URLからHTMLを読み込むクラス.
 *
 */
object Loader {
    @Throws(IOException::class)
    fun normalRead(url: URL): String {
        val request = Request.Builder().method("GET", null)
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.98 Safari/537.36"
            )
            .url(url)
            .build()

        val call = OkHttpClient().newCall(request)
        // execute blocks the calling thread until the response arrives and throws IOException on
        // network failure. Error statuses are not rejected here, so their body text is returned as
        // well.
        return call.execute().body().string()
    }
}
