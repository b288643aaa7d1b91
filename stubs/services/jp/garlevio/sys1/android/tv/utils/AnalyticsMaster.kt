package jp.garlevio.sys1.android.tv.utils

import android.app.Application

/**
 * Stand-in for the analytics service, which is not rebuilt here: it records and sends nothing.
 */
class AnalyticsMaster {
    companion object {
        fun initialize(application: Application) {
        }
    }
}
