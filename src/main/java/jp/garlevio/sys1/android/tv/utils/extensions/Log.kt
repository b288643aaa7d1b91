package jp.garlevio.sys1.android.tv.utils.extensions

import android.content.Context

import timber.log.Timber

/** Logs a message tagged with the calling screen's class name. */
fun logMessage(context: Context, message: String) {
    Timber.tag(context.javaClass.simpleName).d(message)
}
