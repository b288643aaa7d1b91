/*
 * One Gson instance, built once, that callers share instead of building their own.
 */
package jp.garlevio.sys1.android.tv.utils

import com.google.gson.Gson

object GsonProvider {
    val gson: Gson = Gson()
}
